package G2;

import java.util.Objects;

/**
 * Stand-in for the Kotlin intrinsics.
 */
public final class l_2 {
    /** Throws NullPointerException when the parameter is null. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
