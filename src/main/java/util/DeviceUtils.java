/*
 * Two screen-size checks that can disagree: one reads the configuration's size bucket, the other
 * the smallest width in dp.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {
    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits. Both LARGE and XLARGE pass, because the bucket values
        // rise with size.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
