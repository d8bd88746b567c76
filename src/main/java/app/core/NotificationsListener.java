/*
 * Lets the debug menu have the host activity send a test notification.
 */
package app.core;

/**
 * Implemented by the activity that hosts DebugMenuDialog.
 */
public interface NotificationsListener {
    void sendTestNotification();
}
