/*
 * Drives the real activity under Robolectric. It taps the board through touch events, uses
 * reflection to set up the board's GameModel with exact groups, and clicks through the debug
 * menu's dialogs. Assertions read the activity's views, the shadowed SoundPool, toasts, dialogs,
 * logs, and the activities and services started. Together they cover scoring, undo, level
 * completion and high scores, the sound toggle, level options, sound pool release, the about
 * links, the interstitial, the test event, the test crash and the test notification.
 */
package com.brivotro.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.dialogs.AboutDialog;
import app.dialogs.OptionsDialog;
import game.GameModel;

@RunWith(RobolectricTestRunner.class)
public class BBMainActivityTest {
    private BBMainActivity activity;
    private BBView board;
    private TextView status;
    private TextView score;
    private View undo;
    /**
     * Shadow of the board's private soundPool, used to see which sound resources were played.
     */
    private ShadowSoundPool sounds;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BBMainActivity.class).setup().get();
        board = activity.findViewById(R.id.board);
        status = activity.findViewById(R.id.status);
        score = activity.findViewById(R.id.score);
        undo = activity.findViewById(R.id.undo);
        sounds = shadowOf((SoundPool) ReflectionHelpers.getField(board, "soundPool"));
        // Marks the start sound as loaded so that a later play of it can be recorded.
        sounds.notifyResourceLoaded(R.raw.start, true);
    }

    private void tap(int col, int row) {
        // Cells are taken as 30 dp, so this is the cell edge in pixels at the test display's
        // density.
        float cell = board.getResources().getDisplayMetrics().density * 30;
        // Aims at the cell centre, shifted by one pixel: at density 1, col 2 gives x = 1 + 60 + 15
        // = 76.
        float x = 1 + col * cell + cell / 2;
        float y = 1 + row * cell + cell / 2;
        // A down and an up at the same point make one tap.
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Empties the board of the game in play and returns it. */
    private GameModel emptyGame() {
        // Returns the board's live model, so changes to its cells change the game in play. Each
        // test taps first to start a game.
        GameModel game = ReflectionHelpers.getField(board, "game");
        for (int[] column : game.cells) {
            Arrays.fill(column, -1);
        }
        return game;
    }

    private Dialog clickInMenu(int button) {
        activity.findViewById(R.id.menu).performClick();
        // Returns whichever dialog is latest after the click, which is the one the button opened
        // when it opens one.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean logged(String message) {
        // Matches the whole message exactly, as AppLog writes it after formatting.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startsWithTheIntroStatusAndUndoDisabled() {
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getText(R.string.status_intro), status.getText().toString());
        assertFalse(undo.isEnabled());
    }

    @Test
    public void playsRemovesUndoesAndCompletesTheLevel() {
        // The first tap starts the game: the status hides, the score reads 0 and the start sound
        // plays.
        tap(0, 0);
        assertEquals(View.INVISIBLE, status.getVisibility());
        assertEquals("0", score.getText().toString());
        assertTrue(sounds.wasResourcePlayed(R.raw.start));

        GameModel game = emptyGame();
        int col = game.columns - 1;
        int row = game.rows - 1;
        // Builds a vertical group of three colour-0 bubbles at the bottom of the last column and a
        // pair of colour-1 bubbles beside it. Every other cell is empty.
        game.cells[col][row] = game.cells[col][row - 1] = game.cells[col][row - 2] = 0;
        game.cells[col - 1][row] = game.cells[col - 1][row - 1] = 1;

        tap(col, row); // a lone bubble selects nothing
        tap(col - 1, 0);
        tap(col, row);
        tap(col, row);
        // Removing the three gives a score of 6 and turns undo on.
        assertEquals("6", score.getText().toString());
        assertTrue(undo.isEnabled());

        // Undo brings back the three and resets the score to 0. The button then turns off, since
        // only one step is kept.
        undo.performClick();
        assertEquals("0", score.getText().toString());
        assertFalse(undo.isEnabled());

        tap(col, row);
        tap(col, row);
        tap(col, row); // the group of two has closed up to the right edge
        tap(col, row);
        // With the last column emptied, the pair shifts into it. Removing the three and then the
        // pair reaches 8, so the pair added 2 and the board is now clear.
        assertEquals("8", score.getText().toString());
        assertEquals(activity.getString(R.string.level_completed)
                + activity.getString(R.string.level_completed_hint), status.getText().toString());
        // 8 beats the stored 0 for level 0, so a toast announces a new high score, the score is
        // saved, and a Game/Level-Completed event is logged.
        assertEquals(activity.getString(R.string.new_high_score), ShadowToast.getTextOfLatestToast());
        assertEquals(8, activity.getHighScore(0));
        assertTrue(logged("Event Game/Level-Completed"));
        assertFalse(undo.isEnabled());

        // Tapping after completion starts a new game, which is then emptied except for a pair of
        // colour 2.
        tap(0, 0); // a new game
        game = emptyGame();
        game.cells[col][row] = game.cells[col][row - 1] = 2;
        tap(col, row);
        tap(col, row);
        // Clearing this board scores only 2, so the high score stays 8.
        assertEquals(8, activity.getHighScore(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The alert appears only after the main looper has run two seconds of delayed work.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theToggleSwitchesTheSoundAndIsRemembered() {
        // The checkbox starts checked because sound defaults to on. Clicking it stores false
        // through setToggleEnabled.
        CheckBox checkBox = clickInMenu(R.id.toggleButton).findViewById(R.id.toggleCheckBox);
        assertTrue(checkBox.isChecked());
        checkBox.performClick();
        assertFalse(activity.isToggleEnabled());

        tap(0, 0);
        // With sound off, the next game starts silently.
        assertFalse(sounds.wasResourcePlayed(R.raw.start));
    }

    @Test
    public void theSoundPoolIsReleasedWhenSetUpAgainAndWhenTheBoardIsRemoved() {
        SoundPool first = ReflectionHelpers.getField(board, "soundPool");
        // Setting up sounds again releases the previous pool and leaves the new one idle.
        board.initSounds();
        SoundPool second = ReflectionHelpers.getField(board, "soundPool");
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED,
                (int) ReflectionHelpers.getField(first, "mState"));
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_IDLE,
                (int) ReflectionHelpers.getField(second, "mState"));

        ((ViewGroup) board.getParent()).removeView(board);
        // Removing the board from its parent has released the current pool as well.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED,
                (int) ReflectionHelpers.getField(second, "mState"));
    }

    @Test
    public void theThirdOptionSetsLevelTwoWithSixColours() {
        Dialog options = clickInMenu(R.id.secondaryButton);
        assertTrue(options instanceof OptionsDialog);
        options.findViewById(R.id.optionThreeButton).performClick();
        // The third button stores option 2 as the level, and the board shows the status_start
        // text.
        assertEquals(2, activity.getLevel());
        assertEquals(activity.getText(R.string.status_start), status.getText().toString());

        tap(0, 0);
        GameModel game = ReflectionHelpers.getField(board, "game");
        // Level 2 gives 4 + 2 = 6 colours, numbered 0 to 5, so the highest colour on the new board
        // is 5.
        assertEquals(5, Arrays.stream(game.cells).flatMapToInt(Arrays::stream).max().getAsInt());
    }

    @Test
    public void aboutShowsTheVersionAndOpensLinks() {
        Dialog about = clickInMenu(R.id.aboutButton);
        assertTrue(about instanceof AboutDialog);
        // The version line is the app name, then a space, a v and the version name.
        assertEquals("Bubble Breaker v1.0.10",
                ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        about.findViewById(R.id.thirdLinkIcon).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.third_link)), link.getData());
        // Following a link also closes the dialog.
        assertFalse(about.isShowing());

        about = clickInMenu(R.id.aboutButton);
        about.findViewById(R.id.closeIcon).performClick();
        assertFalse(about.isShowing());
        // The close icon closes the dialog and also reaches onAboutCloseClicked, which logs this
        // line.
        assertTrue(logged("About closed"));
    }

    @Test
    public void theInterstitialShowsOncePerLoad() {
        clickInMenu(R.id.loadAdButton);
        // The ad is loaded first, so the first show opens an alert dialog.
        clickInMenu(R.id.interstitialButton);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        clickInMenu(R.id.interstitialButton);
        // With no new load, the second show opens nothing, so the latest alert is still the
        // dismissed one.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theMenuLogsTheTestEventAndThrowsTheTestCrash() {
        clickInMenu(R.id.testEventButton);
        // logEvent formats the category and action as Event Ad/Ad-Test.
        assertTrue(logged("Event Ad/Ad-Test"));
        // The menu is opened by hand here because the crash button throws out of performClick, so
        // clickInMenu could not return.
        activity.findViewById(R.id.menu).performClick();
        View crash = ShadowDialog.getLatestDialog().findViewById(R.id.crashButton);
        assertEquals("Test Crash", assertThrows(RuntimeException.class, crash::performClick).getMessage());
    }

    @Test
    public void theNotificationTestPostsANotification() {
        clickInMenu(R.id.notificationTestButton);
        // sendTestNotification only starts the service. The test then runs that same intent
        // through the service itself.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(FirebaseMessagingServiceImpl.class.getName(), intent.getComponent().getClassName());

        // Posting needs the permission, so it is granted before the service runs.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildService(FirebaseMessagingServiceImpl.class, intent).create().startCommand(0, 1);
        Bundle extras = activity.getSystemService(NotificationManager.class)
                .getActiveNotifications()[0].getNotification().extras;
        // The app name and the fixed body travel in the intent extras and become the
        // notification's title and text.
        assertEquals("Bubble Breaker", extras.getString("android.title"));
        assertEquals("Test notification", extras.getString("android.text"));
    }
}
