package com.google.android.gms.common.util;

import android.os.Build;

/**
 * Stand-in for the platform-version helper: whether the device runs at least the API level of the
 * calls it guards.
 */
public final class PlatformVersion {
    /** API 26 and up. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** API 19 and up. */
    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
