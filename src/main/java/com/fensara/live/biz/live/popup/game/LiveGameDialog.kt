/*
 * Dialog that hosts a full-size WebView game page at the bottom of its root layout. In free-game
 * mode it builds a new WebView, registers a JavaScript bridge and loads a token-bearing URL.
 * Otherwise it borrows the shared WebView from GameWebViewManager. Each show() asks the page to
 * reload prizes and logs a page view.
 */
package com.fensara.live.biz.live.popup.game

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import com.mingu.live.R
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.utils.appendTokenParam

class LiveGameDialog(val hostContext: Context, private val freeGame: Boolean) :
    Dialog(hostContext, R.style.RBDS) {

    /**
     * Created lazily on first use, which is the addView call in onCreate.
     */
    private val webView: WebView by lazy {
        if (freeGame) {
            GameWebViewManager.createWebView(context)
        } else {
            // The manager object is locked so the loaded check, the page load and the
            // detach-and-fetch sequence run as one unit for every caller.
            synchronized(GameWebViewManager) {
                if (!GameWebViewManager.urlLoaded) {
                    GameWebViewManager.loadWheelPage()
                }
                GameWebViewManager.removeWebView()
                GameWebViewManager.getWebView()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_live_game)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.BOTTOM
        }
        findViewById<ViewGroup>(R.id.root).addView(webView, params)
        if (freeGame) {
            // The bridge is registered only in free-game mode, so only that page can call
            // onOpenLuckyDiscountDialog and onClosePop.
            webView.addJavascriptInterface(DefaultFreeGameHolder(), "JSBridgeService")
            val url = try {
                "https://newactivity.liveapp.example/newUserWheel".appendTokenParam()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // If appendTokenParam throws, the URL falls back to an empty string.
            webView.loadUrl(url ?: "")
        } else {
            webView.loadUrl("https://newactivity.liveapp.example/wheel")
        }
    }

    override fun show() {
        super.show()
        // This runs on every show, so a dialog that is reused refreshes its prize state each time
        // it reappears.
        webView.evaluateJavascript("javascript:window.reloadPrize()", null)
        LiveLogHelper.getInstance().logEvent(LiveLogType.LivePrizePV)
    }

    private inner class DefaultFreeGameHolder {
        @JavascriptInterface
        fun onOpenLuckyDiscountDialog() {
            // JavascriptInterface methods run off the main thread, so the runnable is posted to
            // the WebView's UI thread.
            webView.post(DispatchRunnable(this@LiveGameDialog, 2))
        }

        @JavascriptInterface
        fun onClosePop() {
            // Dialog.dismiss posts to the dialog's handler when it is called off that thread.
            dismiss()
        }
    }
}
