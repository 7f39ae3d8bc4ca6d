// Stand-in for the push service's SDK (com.onesignal): one notification as it arrives.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final String title;
    private final String launchURL;
    private final JSONObject additionalData;

    public OSNotification(String title, String launchURL, JSONObject additionalData) {
        this.title = title;
        this.launchURL = launchURL;
        this.additionalData = additionalData;
    }

    public String getTitle() {
        return title;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
