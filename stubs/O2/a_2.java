package O2;

/**
 * Stand-in for the Kotlin duration: a boxed length of time in nanoseconds.
 */
public final class a_2 {
    private final long nanos;

    private a_2(long nanos) {
        this.nanos = nanos;
    }

    /** Boxes a duration. */
    public static a_2 l(long nanos) {
        return new a_2(nanos);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).nanos == nanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nanos);
    }
}
