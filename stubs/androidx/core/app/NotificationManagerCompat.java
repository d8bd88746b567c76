package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the AndroidX notification manager: hands on to the framework's NotificationManager.
 */
public final class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void createNotificationChannel(NotificationChannel channel) {
        // In this stub the framework is always called; AndroidX skips this below API 26.
        manager.createNotificationChannel(channel);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
