package com.welrevik.fflogomaker.activities;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address comes in the extra "openURL".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("openURL"));
    }
}
