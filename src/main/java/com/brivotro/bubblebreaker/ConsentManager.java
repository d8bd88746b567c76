/*
 * Gathers ad consent through Google's User Messaging Platform and reports the result to the
 * hosting activity, which must implement ConsentListener. Construction starts the consent request
 * at once. A successful info update leads to the consent form, which is shown only if required,
 * and its dismissal reports obtained or failed; a failed update reports failed. Right after
 * issuing the request, the stored consent state is also checked, so onConsentObtained can fire
 * both from that check and from a later callback. refreshConsent clears the stored consent and
 * requests again.
 */
package com.brivotro.bubblebreaker;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import android.app.Activity;

import logging.AppLog;

public class ConsentManager {
    private ConsentListener listener;
    private ConsentInformation consentInformation;
    private final Activity activity;

    /**
     * The activity must implement ConsentListener, and the consent request begins during
     * construction.
     */
    public ConsentManager(Activity activity) {
        this.activity = activity;
        try {
            listener = (ConsentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + "must implement OnConsentListener)");
        }

        requestConsent();
    }

    private ConsentRequestParameters buildRequestParameters() {
        // Declares that the user is not tagged as under the age of consent.
        return new ConsentRequestParameters.Builder()
                // Set tag for under age of consent.
                .setTagForUnderAgeOfConsent(false)
                .build();
    }

    private void onConsentInfoUpdated(FormError formError) {
        // An error is reported but does not stop the canRequestAds check below, so both failed and
        // obtained can be reported for one form.
        if (formError != null) {
            String message = String.format("EuConsent error: %s # %s", formError.getErrorCode(), formError.getMessage());
            listener.onConsentFailed(message);
            AppLog.d(message);
        }

        if (consentInformation != null && consentInformation.canRequestAds()) {
            listener.onConsentObtained();
            AppLog.d("Consent Status: Obtained"); // Consent has been gathered.
        }
    }

    private void onConsentError(FormError requestConsentError) {
        String message = requestConsentError.getMessage();
        listener.onConsentFailed(message);

        AppLog.d("EuConsent error: %s", message);
    }

    private void showConsentForm() {
        // The callback runs after the form is dismissed, or at once if no form is required.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                this::onConsentInfoUpdated);
    }

    private void requestConsent() {
        ConsentRequestParameters params = buildRequestParameters();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity, params,
                this::showConsentForm,
                this::onConsentError);

        // Uses consent stored from an earlier session, so ads can start before the update
        // finishes.
        if (consentInformation.canRequestAds()) {
            listener.onConsentObtained();
        }
    }

    public void refreshConsent() {
        if (consentInformation != null) {
            // reset clears the stored consent, so the form may be shown again.
            consentInformation.reset();
        }

        requestConsent();
    }

    public interface ConsentListener {
        void onConsentObtained();

        void onConsentFailed(String message);
    }

}
