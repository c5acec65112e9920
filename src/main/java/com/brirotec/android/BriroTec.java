package com.brirotec.android;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brirotec.android.base.JoyStateCode;
import com.brirotec.android.model.JoyAppInfo;
import com.brirotec.android.webview.JoyJSInterface;
import com.brirotec.android.webview.JoyWebViewSettings;

/**
 * Entry of the Joy game SDK, written from the host's calls. The games and their key check live on
 * the vendor's server, which this build does not reach: init always refuses the app key, and
 * openGame shows the game's web layer over the activity without a page. Events from that layer
 * (JoyJSInterface) reach the host's listener.
 */
public class BriroTec {

    private static BriroTec self;

    /** The open game's web layer, or null; the host sends it page calls such as a recharge result. */
    public static WebView mWebLayout;

    private boolean debug;

    public static BriroTec getInstance() {
        if (self == null) {
            self = new BriroTec();
        }
        return self;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** The key check cannot pass without the vendor's server, so the listener gets APP_KEY_INVALID. */
    public void init(Context context, String appKey, JoyCallBackListener.OnInitCompleteListener listener) {
        JoyAppInfo.getInstance().setCtx(context);
        JoyCallBackListener.mOnInitCompleteListener = listener;
        if (listener != null) {
            Message msg = Message.obtain();
            msg.what = JoyStateCode.APP_KEY_INVALID;
            listener.sendMessage(msg);
        }
    }

    /** Replaces any open game with a new web layer filling the activity's content. */
    public void openGame(Activity activity, String token, int gameId, String scene, String ext,
                         JoyCallBackListener.OnJoyGameEventListener listener) {
        closeGame();
        WebView webView = new WebView(activity);
        JoyWebViewSettings.getInstance().setSettings(webView);
        webView.addJavascriptInterface(new JoyJSInterface(listener), "JoyJSInterface");
        mWebLayout = webView;
        ViewGroup container = activity.findViewById(android.R.id.content);
        container.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the open game's web layer off the screen; page calls may come from another thread. */
    public void closeGame() {
        WebView webView = mWebLayout;
        mWebLayout = null;
        if (webView != null) {
            webView.post(() -> {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            });
        }
    }
}
