package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent service's consent information: there is no consent server; a request
 * succeeds unless a test's own call to failNextRequest makes the next one fail.
 */
public class ConsentInformation {
    private static FormError nextFailure;

    boolean obtained;

    /** Consent has been obtained. */
    public boolean canRequestAds() {
        return obtained;
    }

    /**
     * Answers at once in this stub, where the real SDK asks the consent server.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onFailure) {
        FormError failure = nextFailure;
        nextFailure = null;
        if (failure != null) {
            onFailure.onConsentInfoUpdateFailure(failure);
        } else {
            onUpdated.onConsentInfoUpdateSuccess();
        }
    }

    public void reset() {
        obtained = false;
    }

    /** For tests: the next request fails with this code and message. */
    public static void failNextRequest(int code, String message) {
        nextFailure = new FormError(code, message);
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
