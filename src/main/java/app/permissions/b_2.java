package app.permissions;

import android.content.Context;

import q1.m_2;

/**
 * Instant-app check for this app.
 */
public final class b_2 {
    public static boolean a(Context context) {
        return m_2.i() && context.getPackageManager().isInstantApp();
    }
}
