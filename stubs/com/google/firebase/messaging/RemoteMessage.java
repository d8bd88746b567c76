package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for a Firebase remote message: it has a notification part when its data holds a
 * "title" or a "body".
 */
public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification part, or null. */
    public Notification getNotification() {
        // Reads plain title and body keys, not the prefixed notification keys the real class
        // reads.
        return data.containsKey("title") || data.containsKey("body") ? new Notification() : null;
    }

    public class Notification {
        public String getTitle() {
            return data.getString("title");
        }

        public String getBody() {
            return data.getString("body");
        }
    }
}
