// Stand-in for the ad network's SDK (com.facebook.ads): there is no ad service here, so no ad is
// ever loaded and a load with a listener reports onError.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            config.listener.onError(this, new AdError());
        }
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public static class LoadAdConfig {
        private InterstitialAdListener listener;
    }

    public static class LoadAdConfigBuilder {
        private final LoadAdConfig config = new LoadAdConfig();

        public LoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return config;
        }
    }
}
