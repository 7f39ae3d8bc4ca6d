// Stand-in for the ad network's SDK (com.facebook.ads), which no registry serves: no ad is ever
// loaded here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
