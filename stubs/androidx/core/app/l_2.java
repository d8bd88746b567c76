package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the AndroidX notification helpers: the builder hands on to Notification.Builder.
 */
public final class l_2 {
    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Small icon. */
        public e_2 t(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public e_2 j(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public e_2 i(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Auto-cancel. */
        public e_2 e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Sound. */
        public e_2 u(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** Content intent. */
        public e_2 h(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }
}
