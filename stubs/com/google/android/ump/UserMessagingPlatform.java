package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the consent service's entry point: one consent information per app, and a consent
 * form that the user always accepts.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation information = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    /** Shows the consent form if it is required; the stand-in's form grants consent. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onDismissed) {
        // Grants consent without showing any form, unlike the real SDK.
        information.obtained = true;
        onDismissed.onConsentFormDismissed(null);
    }
}
