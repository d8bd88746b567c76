package O2;

/**
 * Stand-in for the boxed Kotlin duration, which Java source can't create: the real box method's
 * name is no Java name. It holds the raw value that kotlin.time.DurationKt.toDuration returns.
 */
public final class a_2 {
    private final long rawValue;

    private a_2(long rawValue) {
        this.rawValue = rawValue;
    }

    /** Boxes a duration's raw value. */
    public static a_2 l(long rawValue) {
        return new a_2(rawValue);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).rawValue == rawValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(rawValue);
    }
}
