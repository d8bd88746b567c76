/*
 * Receives Firebase Cloud Messaging messages and, for those that carry a notification payload,
 * posts a local notification that opens BBMainActivity. An empty title or body is replaced with
 * the notification channel's name before the notification is built. On Android 8.0 and later, the
 * channel is created before posting. The notification is only posted when the POST_NOTIFICATIONS
 * permission is granted. A token refresh is only logged.
 */
package com.brivotro.bubblebreaker;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import game.DrawableRes;
import app.core.StringIds;
import logging.AppLog;

public class FirebaseMessagingServiceImpl extends FirebaseMessagingService {

    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, BBMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing BBMainActivity instance rather than
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23 on, so older versions get only FLAG_ONE_SHOT, which
        // lets the intent be used once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(this, 301, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 301, intent,
                    PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(StringIds.notificationChannelId);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(DrawableRes.notificationIcon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8.0 on; creating one that already exists with the
            // same id does not add a duplicate.
            NotificationChannel channel =
                    new NotificationChannel(channelId,
                            getString(StringIds.notificationChannelName),
                            NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManagerCompat.from(this).createNotificationChannel(channel);
        }

        // Without the permission granted, the notification is silently dropped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Posting with a fixed id replaces any earlier notification from this service instead of
        // adding another.
        NotificationManagerCompat.from(this).notify(762, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            // An empty or null title or body falls back to the channel name so the notification
            // never shows a blank line.
            if (TextUtils.isEmpty(title)) {
                title = getString(StringIds.notificationChannelName);
            }
            if (TextUtils.isEmpty(body)) {
                body = getString(StringIds.notificationChannelName);
            }

            showNotification(title, body);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only the refresh is recorded; the token value is not logged.
        AppLog.d("Refreshed FCM token");
    }
}
