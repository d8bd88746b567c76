/*
 * Shows a debug menu whose buttons either open another dialog on the same activity or trigger test
 * actions through the activity. The activity must implement both BBListener and
 * NotificationsListener. onCreate casts it to each before wiring the buttons, so no handler runs
 * with a null listener.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.core.BBListener;
import app.core.LayoutIds;
import app.core.NotificationsListener;
import app.core.ViewIds;

public class DebugMenuDialog extends Dialog {
    private final Activity activity;

    private BBListener listener;
    private NotificationsListener notificationsListener;

    public DebugMenuDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    // Listeners
    private void showToggleDialog() {
        new ToggleDialog(activity).show();
    }

    private void showSecondaryDialog() {
        new OptionsDialog(activity).show();
    }

    private void showAboutDialog() {
        new AboutDialog(activity).show();
    }

    private void showInterstitialAd() {
        listener.showInterstitial();
    }

    private void logAdTestEvent() {
        // logEvent receives the same two fixed strings on every click.
        listener.logEvent("Ad","Ad-Test");
    }

    private void throwTestCrash() {
        // The exception is thrown from inside the click handler and nothing here catches it, so it
        // propagates out of the click dispatch on the main thread.
        throw new RuntimeException("Test Crash");
    }

    private void triggerNotificationTest() {
        notificationsListener.sendTestNotification();
    }

    /**
     * Navigation handlers open the next dialog first and then dismiss this one; the new dialog
     * gets the activity, not this dialog, as its owner.
     */
    private void onToggleClick(View v) {
        showToggleDialog();
        this.dismiss();
    }

    private void onSecondaryClick(View v) {
        showSecondaryDialog();
        this.dismiss();
    }

    private void onAboutClick(View v) {
        showAboutDialog();
        this.dismiss();
    }

    /**
     * The load, interstitial, test event, crash and notification handlers leave the menu open, so
     * several test actions can be run in a row.
     */
    private void onLoadAdClick(View v) {
        listener.loadAd();
    }

    private void onInterstitialClick(View v) {
        showInterstitialAd();
    }

    private void onTestEventClick(View v) {
        logAdTestEvent();
    }

    private void onCrashClick(View v) {
        throwTestCrash();
    }

    private void onNotificationTestClick(View v) {
        triggerNotificationTest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(LayoutIds.debugMenuDialog);

        //Check to make sure activity implements required interface
        try {
            this.listener = (BBListener)activity;
            // If either cast fails, the rethrown exception stops onCreate before any button gets a
            // listener; if only the second cast fails, listener is already assigned.
            this.notificationsListener = (NotificationsListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement BBListener or BBNotificationsListener)");
        }

        //Setup Listeners
        findViewById(ViewIds.toggleButton).setOnClickListener(this::onToggleClick);
        findViewById(ViewIds.secondaryButton).setOnClickListener(this::onSecondaryClick);
        findViewById(ViewIds.aboutButton).setOnClickListener(this::onAboutClick);
        findViewById(ViewIds.loadAdButton).setOnClickListener(this::onLoadAdClick);
        findViewById(ViewIds.interstitialButton).setOnClickListener(this::onInterstitialClick);
        findViewById(ViewIds.testEventButton).setOnClickListener(this::onTestEventClick);
        findViewById(ViewIds.crashButton).setOnClickListener(this::onCrashClick);
        findViewById(ViewIds.notificationTestButton).setOnClickListener(this::onNotificationTestClick);
    }
}
