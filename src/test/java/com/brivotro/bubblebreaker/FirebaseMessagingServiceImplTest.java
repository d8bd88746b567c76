/*
 * Feeds intents into the messaging service and checks what it posts. Title and body go on the
 * app's channel, and tapping the notification opens the main activity. Empty text falls back to a
 * name, and without notification permission only the channel is created. A message without title
 * and body posts nothing, and a new token produces a log line.
 */
package com.brivotro.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceImplTest {
    /**
     * Taken from the application that Robolectric sets up for each test, so no notifications carry
     * over from one test to the next.
     */
    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    private static FirebaseMessagingServiceImpl receive(String... extras) {
        Intent intent = new Intent();
        // Extras come as key, value pairs. An odd count makes extras[i + 1] run past the end of
        // the array and throw.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildService(FirebaseMessagingServiceImpl.class, intent)
                .create().startCommand(0, 1).get();
    }

    private static void grant() {
        // Posting needs POST_NOTIFICATIONS, so tests that expect a notification grant it first.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void postsTheMessageOnTheChannelAndOpensTheGame() {
        grant();
        receive("title", "Hello", "body", "A new level");
        StatusBarNotification[] posted = notifications.getActiveNotifications();
        assertEquals(1, posted.length);
        Notification notification = posted[0].getNotification();
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new level", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("bubble_breaker", notification.getChannelId());
        // Tapping the notification opens BBMainActivity.
        assertEquals(BBMainActivity.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyTitleAndBodyFallBackToTheChannelName() {
        grant();
        receive("title", "", "body", "");
        Notification notification = notifications.getActiveNotifications()[0].getNotification();
        // Empty strings count as absent, so both the title and the text fall back to the same
        // name.
        assertEquals("Bubble Breaker", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bubble Breaker", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void withoutThePermissionOnlyTheChannelIsCreated() {
        receive("title", "Hello", "body", "A new level");
        // Without the permission the channel is still created, but nothing is posted.
        assertNotNull(notifications.getNotificationChannel("bubble_breaker"));
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void aMessageWithoutNotificationPostsNothing() {
        grant();
        receive("score", "12");
        // A message without title and body stops before the channel is even created.
        assertNull(notifications.getNotificationChannel("bubble_breaker"));
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void logsANewToken() {
        // With no extras the service only starts, so that onNewToken can be called on it directly.
        receive().onNewToken("token");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Refreshed FCM token")));
    }
}
