/*
 * Writes debug logs under one fixed tag after String.format fills in the arguments.
 */
package logging;

import android.util.Log;

public final class AppLog {
    private static final String TAG = "BubbleBreaker";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
