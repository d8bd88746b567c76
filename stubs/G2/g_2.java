package G2;

/**
 * Stand-in for the Kotlin default-constructor marker: a type only.
 */
public final class g_2 {
    private g_2() {
    }
}
