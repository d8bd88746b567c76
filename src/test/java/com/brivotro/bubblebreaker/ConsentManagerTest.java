/*
 * Checks consent handling through the activity. Consent obtained at startup leads to a loaded ad.
 * A failed refresh is reported and blocks ad requests until a later refresh succeeds.
 */
package com.brivotro.bubblebreaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private BBMainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BBMainActivity.class).setup().get();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void obtainedConsentLoadsTheAd() {
        // The ConsentManager created in onCreate has already reported consent, and
        // onConsentObtained loaded the ad, so showing works without calling loadAd.
        assertTrue(logged("Consent Status: Obtained"));
        activity.showInterstitial();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void refreshResetsAndAsksAgainAndAFailureIsReported() {
        ConsentManager manager = new ConsentManager(activity);
        ConsentInformation.failNextRequest(2, "No network");
        // The refresh fails with the No network message, which reaches onConsentFailed and is
        // logged.
        manager.refreshConsent();
        assertTrue(logged("Consent failed: No network"));
        assertFalse(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());

        // This refresh is not set to fail, so ads can be requested again.
        manager.refreshConsent();
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
    }
}
