package com.brivotro.bubblebreaker;

import M1.c_2;
import M1.d_2;
import M1.e_2;
import M1.f_2;

import android.app.Activity;

import logging.AppLog;

/**
 * Runs the consent request as soon as it is constructed. The activity must implement
 * ConsentListener, or a ClassCastException is thrown.
 */
public class ConsentManager {
    private ConsentListener listener;
    private c_2 consentInformation;
    private final Activity activity;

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

    private d_2 buildRequestParameters() {
        return new d_2.a_2()
                // Set tag for under age of consent.
                .b(false)
                .a();
    }

    private void onConsentInfoUpdated(e_2 formError) {
        // An error is reported, but the status is still checked afterwards, so onConsentFailed and
        // onConsentObtained can both fire.
        if (formError != null) {
            String message = String.format("EuConsent error: %s # %s", formError.a(), formError.b());
            listener.onConsentFailed(message);
            AppLog.d(message);
        }

        if (consentInformation != null && consentInformation.a()) {
            listener.onConsentObtained();
            AppLog.d("Consent Status: Obtained"); // Consent has been gathered.
        }
    }

    private void onConsentError(e_2 requestConsentError) {
        String message = requestConsentError.b();
        listener.onConsentFailed(message);

        AppLog.d("EuConsent error: %s", message);
    }

    private void showConsentForm() {
        final ConsentManager context = this;
        f_2.b(activity,
                context::onConsentInfoUpdated);
    }

    private void requestConsent() {
        d_2 params = buildRequestParameters();
        final ConsentManager context = this;
        consentInformation = f_2.a(activity);
        consentInformation.b(
                activity, params,
                context::showConsentForm,
                context::onConsentError);

        // Checked here as well as in onConsentInfoUpdated, so the listener can receive
        // onConsentObtained more than once.
        if (consentInformation.a()) {
            listener.onConsentObtained();
        }
    }

    public void refreshConsent() {
        if (consentInformation != null) {
            // Runs before a new request replaces consentInformation.
            consentInformation.c();
        }

        requestConsent();
    }

    public interface ConsentListener {
        void onConsentObtained();

        void onConsentFailed(String message);
    }

}
