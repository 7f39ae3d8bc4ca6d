// Stand-in for the push service's SDK (com.onesignal), which no registry serves. It keeps the
// handlers that the app registers; receive() and open() deliver a notification to them, as the
// service does when one arrives in the foreground or is tapped.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;
    private static OSNotificationOpenedHandler openedHandler;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
    }

    public static void onesignalLog(LOG_LEVEL level, String message) {
        if (level != LOG_LEVEL.NONE && level.ordinal() <= logLevel.ordinal()) {
            Log.println(level == LOG_LEVEL.VERBOSE ? Log.VERBOSE : Log.INFO, "OneSignal", message);
        }
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
    }

    public static void pauseInAppMessages(boolean pause) {
    }

    public static void setLocationShared(boolean shared) {
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /**
     * A notification arrives while the app is in the foreground: returns the notification to show,
     * or null when the handler completed the event with null.
     */
    public static OSNotification receive(OSNotification notification) {
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        if (foregroundHandler == null) {
            return notification;
        }
        foregroundHandler.notificationWillShowInForeground(event);
        return event.getCompletedNotification();
    }

    /**
     * The user taps a notification, or one of its buttons.
     */
    public static void open(OSNotification notification, OSNotificationAction action) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(notification, action));
        }
    }
}
