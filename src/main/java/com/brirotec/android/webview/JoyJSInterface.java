package com.brirotec.android.webview;

import android.webkit.JavascriptInterface;

import com.brirotec.android.BriroTec;
import com.brirotec.android.JoyCallBackListener;
import com.brirotec.android.base.JoyGameEventCode;

/**
 * The bridge a game page calls: each call becomes a JoyGameEventCode event to the host's
 * OnJoyGameEventListener, delivered on the listener's own thread.
 */
public class JoyJSInterface {

    private final JoyCallBackListener.OnJoyGameEventListener listener;

    public JoyJSInterface(JoyCallBackListener.OnJoyGameEventListener listener) {
        this.listener = listener;
    }

    /** The page asks the host to open its recharge; the host answers through mWebLayout. */
    @JavascriptInterface
    public void recharge() {
        if (listener != null) {
            listener.sendEmptyMessage(JoyGameEventCode.RECHARGE);
        }
    }

    /** The page closes the game: the web layer leaves the screen and the host is told. */
    @JavascriptInterface
    public void close() {
        BriroTec.getInstance().closeGame();
        if (listener != null) {
            listener.sendEmptyMessage(JoyGameEventCode.NEW_TPP_CLOSE);
        }
    }
}
