package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the AndroidX notification manager: hands on to the framework's NotificationManager.
 */
public final class o_2 {
    private final NotificationManager manager;

    private o_2(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public static o_2 c(Context context) {
        return new o_2(context);
    }

    public void b(NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public void e(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
