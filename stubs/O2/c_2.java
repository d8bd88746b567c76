package O2;

/**
 * Stand-in for the Kotlin duration functions.
 */
public final class c_2 {
    /** The duration of amount units, in nanoseconds. */
    public static long h(int amount, d_2 unit) {
        return unit.unit.toNanos(amount);
    }
}
