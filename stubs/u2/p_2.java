package u2;

/**
 * Stand-in for the Kotlin Unit: the one unit value.
 */
public final class p_2 {
    public static final p_2 a = new p_2();

    private p_2() {
    }
}
