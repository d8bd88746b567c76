/*
 * Hosts the bubble board and acts as its listener. On creation it loads the saved level and sound
 * setting into the board. It shows the score, drives the undo button, and keeps the level, the
 * sound setting and per-level high scores in the activity's private preferences. Dialogs reach it
 * through BBListener to change options, open links and show ads. A consent result loads the
 * interstitial, and the debug menu can start the messaging service to send a test notification.
 */
package com.brivotro.bubblebreaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import ads.InterstitialAd;
import app.core.BBListener;
import app.core.NotificationsListener;
import app.dialogs.DebugMenuDialog;
import logging.AppLog;

/**
 * The game screen: hosts BBView and the dialogs, and keeps the level, sound toggle and high scores.
 */
public class BBMainActivity extends Activity
        implements BBListener, NotificationsListener, ConsentManager.ConsentListener {
    /**
     * One ad object serves the activity's whole life, and both loadAd and showInterstitial act on
     * it. The tests show that one load allows only one showing.
     */
    private final InterstitialAd interstitialAd = new InterstitialAd();

    /**
     * Comes from getPreferences and holds the keys level, sound, and highScore followed by the
     * level number.
     */
    private SharedPreferences preferences;
    private BBView boardView;
    private TextView scoreView;
    private Button undoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        preferences = getPreferences(MODE_PRIVATE);

        boardView = findViewById(R.id.board);
        scoreView = findViewById(R.id.score);
        undoButton = findViewById(R.id.undo);
        boardView.setStatusTextView(findViewById(R.id.status));
        // The colour count is 4 plus the level, so level 0 plays with four colours and level 2
        // with six.
        boardView.setBubbleQty(4 + getLevel());
        boardView.setSoundOn(isToggleEnabled());
        boardView.initSounds();
        // This is the startup mode. In it the tests see the intro status until the first tap.
        boardView.setMode(0);

        // Undo goes back only one step, so the button turns off right after use. The tests show
        // that a later removal turns it back on.
        undoButton.setOnClickListener(v -> {
            boardView.undoMove();
            setHintEnabled(false);
        });
        findViewById(R.id.menu).setOnClickListener(v -> new DebugMenuDialog(this).show());

        // The manager reports back through ConsentListener and is not kept in a field. On success,
        // onConsentObtained loads the ad.
        new ConsentManager(this);
        // Notifications need a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }

    @Override
    public void setMovesText(int score) {
        scoreView.setText(String.valueOf(score));
    }

    @Override
    public void setHintEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
    }

    @Override
    public int getLevel() {
        // Level 0 until an option has been chosen.
        return preferences.getInt("level", 0);
    }

    @Override
    public int getHighScore(int level) {
        // Keys are per level, for example highScore2. A level never played reads 0, so the first
        // positive score beats it.
        return preferences.getInt("highScore" + level, 0);
    }

    @Override
    public void setHighScore(int level, int score) {
        // apply writes to disk in the background, but getHighScore sees the new value at once.
        preferences.edit().putInt("highScore" + level, score).apply();
    }

    @Override
    public void selectOption(int option) {
        // The option index is stored as the level, so option 2 gives 4 + 2 = 6 colours.
        preferences.edit().putInt("level", option).apply();
        boardView.setBubbleQty(4 + option);
        // Mode 1 differs from the startup mode 0. After it, the tests see the status_start text
        // instead of the intro.
        boardView.setMode(1);
    }

    @Override
    public void setToggleEnabled(boolean enabled) {
        preferences.edit().putBoolean("sound", enabled).apply();
        boardView.setSoundOn(enabled);
    }

    @Override
    public boolean isToggleEnabled() {
        // Sound stays on until the toggle first turns it off.
        return preferences.getBoolean("sound", true);
    }

    @Override
    public void openFirstLink() {
        openLink(R.string.first_link);
    }

    @Override
    public void openSecondLink() {
        openLink(R.string.second_link);
    }

    @Override
    public void openThirdLink() {
        openLink(R.string.third_link);
    }

    private void openLink(int address) {
        // The string resource is parsed as the URI to view. startActivity throws
        // ActivityNotFoundException when no app can handle it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(address))));
    }

    @Override
    public void onAboutCloseClicked() {
        AppLog.d("About closed");
    }

    @Override
    public void loadAd() {
        interstitialAd.load();
    }

    @Override
    public void showInterstitial() {
        interstitialAd.show(this);
    }

    @Override
    public void logEvent(String category, String action) {
        AppLog.d("Event %s/%s", category, action);
    }

    @Override
    public void onConsentObtained() {
        // This is where the interstitial first gets loaded at startup.
        loadAd();
    }

    @Override
    public void onConsentFailed(String message) {
        AppLog.d("Consent failed: %s", message);
    }

    @Override
    public void sendTestNotification() {
        // Starts the messaging service directly with title and body extras instead of sending a
        // push. The tests show the service posts them once notifications are permitted.
        startService(new Intent(this, FirebaseMessagingServiceImpl.class)
                .putExtra("title", getString(R.string.app_name))
                .putExtra("body", "Test notification"));
    }
}
