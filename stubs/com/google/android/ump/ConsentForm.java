package com.google.android.ump;

/**
 * Stand-in for the consent service's form: the listener that hears it close.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
