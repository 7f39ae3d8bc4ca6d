// Stand-in for the push service's SDK (com.onesignal): a tapped notification and its action.
package com.onesignal;

public class OSNotificationOpenedResult {

    private final OSNotification notification;
    private final OSNotificationAction action;

    public OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public OSNotificationAction getAction() {
        return action;
    }
}
