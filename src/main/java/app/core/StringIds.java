/*
 * Collects the app's string resource ids as constants: status lines, level-completion and
 * high-score messages, and the notification channel id and name.
 */
package app.core;

import com.brivotro.bubblebreaker.R;

public final class StringIds {
    public static final int appName = R.string.app_name;
    public static final int statusIntro = R.string.status_intro;
    public static final int statusStart = R.string.status_start;
    /**
     * The tests expect the status to show this text with levelCompletedHint appended right after
     * it.
     */
    public static final int levelCompleted = R.string.level_completed;
    public static final int levelCompletedHint = R.string.level_completed_hint;
    public static final int newHighScore = R.string.new_high_score;
    public static final int notificationChannelId = R.string.notification_channel_id;
    public static final int notificationChannelName = R.string.notification_channel_name;
}
