package q1;

import android.os.Build;

/**
 * Stand-in for the platform-version helper: whether the device runs at least the API level of the
 * calls it guards.
 */
public final class m_2 {
    /** API 26 and up. */
    public static boolean i() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** API 19 and up. */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
