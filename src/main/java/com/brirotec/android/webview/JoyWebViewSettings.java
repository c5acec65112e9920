/*
 * Applies one fixed set of WebView settings for game pages through a lazily created shared
 * instance; BriroTec.openGame runs it on each new web layer before adding the JavaScript bridge.
 */
package com.brirotec.android.webview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Sdk WebView设置：游戏页面需要的脚本、存储与缩放设置 */
public class JoyWebViewSettings {

    private static JoyWebViewSettings self;

    public static JoyWebViewSettings getInstance() {
        if (self == null) {
            self = new JoyWebViewSettings();
        }
        return self;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setSettings(WebView webView) {
        // A transparent background lets the activity content under the layer show through wherever
        // the page draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets a secure page load some insecure subresources, as the platform
        // decides.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
