package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for a Firebase remote message: it has a notification part when its data holds a
 * "title" or a "body".
 */
public class Q_2 {
    private final Bundle data;

    public Q_2(Bundle data) {
        this.data = data;
    }

    /** The notification part, or null. */
    public b_2 e() {
        return data.containsKey("title") || data.containsKey("body") ? new b_2() : null;
    }

    public class b_2 {
        /** Title. */
        public String c() {
            return data.getString("title");
        }

        /** Body. */
        public String a() {
            return data.getString("body");
        }
    }
}
