/*
 * Sets up the process at startup: vector drawables from resources, the Audience Network ads SDK,
 * and OneSignal push handling. Notifications that arrive in the foreground are not shown. When a
 * notification is opened, a launch URL opens WebViewActivity, extra data without a URL restarts
 * the app at StartActivity, and a "direct_url" button opens the store listing in appUrl. MultiDex
 * is installed in attachBaseContext, which runs before onCreate.
 */
package com.welrevik.fflogomaker.others;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.welrevik.fflogomaker.activities.StartActivity;
import com.welrevik.fflogomaker.activities.WebViewActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyApplication extends Application {
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * The opened handler writes these fields on each tap, and launchUrl holds the launch URL of
     * the last opened notification, or null.
     */
    String launchActivity;
    String launchLink;
    String launchUrl = null;
    /**
     * This is the store deep link that the "direct_url" action button opens.
     */
    String appUrl = "market://details?id=com.welrevik.fflogomaker";
    String appUrl2 = "https://play.google.com/store/apps/details?id=com.welrevik.fflogomaker";


    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AudienceNetworkAds.initialize(this);

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // Runs when a notification arrives while the app is in the foreground.
        OneSignal.setNotificationWillShowInForegroundHandler((OSNotificationReceivedEvent event) -> {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "NotificationWillShowInForegroundHandler fired! with notification event: " + event.toString());

            OSNotification notification = event.getNotification();
            JSONObject data = notification.getAdditionalData();

            // Complete with null means don't show a notification.
            event.complete(null);
        });

        // Subscriptions are dropped when the user turns notifications off, in-app messages are
        // held back, and location is not sent.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.pauseInAppMessages(true);
        OneSignal.setLocationShared(false);


        // One tap can start several activities: the web view for a launch URL, else StartActivity
        // whenever additional data is present, and the store page for the "direct_url" button.
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                // actionId is compared only when the type is ActionTaken, that is, when a button
                // on the notification was pressed.
                String actionId = result.getAction().getActionId();
                Log.i("val", "actionID=" + actionId + "and type=" + result.getAction().getType() + " and title=" + result.getNotification().getTitle());

                OSNotificationAction.ActionType actionType = result.getAction().getType();
                OSNotification notification = result.getNotification();
                JSONObject dataJson = notification.getAdditionalData();
                launchUrl = notification.getLaunchURL(); // getLaunchURL to get the Launch Link from your notification

                if (launchUrl != null) {
                    Log.i("MyNotificationRecieved", "NotificationID received: opened " + launchUrl);
                    Intent browserIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                    // NEW_TASK is needed because the start comes from the application context
                    // rather than an activity, and REORDER_TO_FRONT brings an existing
                    // WebViewActivity forward instead of stacking another one.
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The URL goes to the web view under the extra key "openURL".
                    browserIntent.putExtra("openURL", launchUrl);
                    Log.i("OneSignalExample", "openURL = " + launchUrl);
                    startActivity(browserIntent);
                }

                // A cleared task would close the web view that was just started.
                if (dataJson != null && launchUrl == null) {
                    // Missing keys give null; customkey and openURL from the data are only logged,
                    // and nothing here reads launchLink.
                    launchActivity = dataJson.optString("launchActivity", null);
                    String customKey = dataJson.optString("customkey", null);
                    String openURL = dataJson.optString("openURL", null);
                    launchLink = dataJson.optString("launchLink", null);
                    if (customKey != null)
                        Log.i("OneSignalExample", "customkey set with value: " + customKey);

                    if (openURL != null)
                        Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);

                    Log.i("launchActivity", "launchActivity: " + launchActivity);
                    // Both branches start StartActivity with a cleared task, so any data payload
                    // without a launch URL resets the app there, whatever launchActivity holds.
                    if (launchActivity != null && launchActivity.equals("StartActivity")) {
                        Intent appIntent = new Intent(getApplicationContext(), StartActivity.class);
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(appIntent);
                    } else {
                        Intent appIntent = new Intent(getApplicationContext(), StartActivity.class);
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(appIntent);
                    }
                }
                // This check is independent of the branches above, so a "direct_url" button press
                // can open the store page on top of an activity that was just started.
                if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                    if (actionId.equals("direct_url")) {
                        Log.i("PayloadData", "button id called: " + actionId);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                        launchBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchBrowser);
                    }
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here makes the secondary dex files loadable before any code in onCreate runs.
        MultiDex.install(this);
    }
}
