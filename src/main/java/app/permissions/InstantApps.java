/*
 * Tells whether the app is running as an instant app.
 */
package app.permissions;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Instant-app check for this app.
 */
public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        // PackageManager has isInstantApp only from API 26, so && skips the call below that and
        // returns false.
        return PlatformVersion.isAtLeastO() && context.getPackageManager().isInstantApp();
    }
}
