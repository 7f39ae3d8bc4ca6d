/*
 * Calls OneSignal's receive and open with notifications built from a title, an optional URL and
 * optional JSON data. It then reads, in order, the activities started from the application
 * context. The cases cover a plain notification, a URL, a launchActivity value, a URL with data,
 * and a button action.
 */
package com.welrevik.fflogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OneSignal;
import com.welrevik.fflogomaker.activities.StartActivity;
import com.welrevik.fflogomaker.activities.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notifications reach the handlers that MyApplication registers at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Handlers start screens from the application, so its shadow records them; null means none is
     * left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void notificationsAreRouted() throws Exception {
        // Receiving a plain notification gives back null.
        assertNull(OneSignal.receive(new OSNotification("Hi", null, null)));

        OSNotificationAction tap = new OSNotificationAction(OSNotificationAction.ActionType.Opened, null);
        OneSignal.open(new OSNotification("Hi", "https://example.com/news", null), tap);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
        // A URL without data starts only the web page.
        assertNull(next());

        OneSignal.open(new OSNotification("Hi", null, new JSONObject().put("launchActivity", "Other")), tap);
        Intent start = next();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // With no URL and a launchActivity value, the start screen opens in a new task that clears
        // the old one, with exactly those two flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());

        // A launch URL with data opens the page; no cleared task follows to close it.
        OneSignal.open(new OSNotification("Hi", "https://example.com/news", new JSONObject()), tap);
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());

        // A button action with id direct_url opens the store page for the app's own package.
        OneSignal.open(new OSNotification("Hi", null, null),
                new OSNotificationAction(OSNotificationAction.ActionType.ActionTaken, "direct_url"));
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.welrevik.fflogomaker", store.getDataString());
    }
}
