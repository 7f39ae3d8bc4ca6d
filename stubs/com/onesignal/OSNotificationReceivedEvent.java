// Stand-in for the push service's SDK (com.onesignal): a notification that arrived in the
// foreground; the handler completes it with the notification to show, or null to show none.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    private OSNotification completedNotification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification notification) {
        completedNotification = notification;
    }

    OSNotification getCompletedNotification() {
        return completedNotification;
    }
}
