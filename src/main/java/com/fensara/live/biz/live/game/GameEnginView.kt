/*
 * Hosts the game's WebView from the view binding and gives it a transparent background, focus and
 * the SDK's JoyWebViewSettings. Every link opens inside this same WebView. mGameEnginCallBack is
 * the hook that GameEnginJoyEventListener calls when the game reports it is initialized. When the
 * view leaves the window, the WebView is destroyed and set to null, so later calls made through ?.
 * do nothing.
 */
package com.fensara.live.biz.live.game

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.brirotec.android.webview.JoyWebViewSettings
import com.fensara.live.databinding.MetuliveRoomGameViewBinding

class GameEnginView @JvmOverloads constructor(context :Context, attr: AttributeSet) : FrameLayout(context, attr) {

    val binding = MetuliveRoomGameViewBinding.inflate(LayoutInflater.from(context),this,true)
    var mWebView: WebView? = binding.webView
    init {
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
        mWebView?.requestFocus()
        mWebView?.isVerticalScrollBarEnabled = true
        JoyWebViewSettings.getInstance().setSettings(mWebView)
        // keep every navigation inside this WebView
        mWebView?.webViewClient = object : WebViewClient() {
            @RequiresApi(21)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Loading the URL here and returning true keeps navigation in this view; the two
                // overrides cover the API 21+ request signature and the older string one.
                view.loadUrl(request.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
    }
    interface GameEnginCallBack{
        fun onGameInitialized()
    }
    var mGameEnginCallBack : GameEnginCallBack? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After destroy the view has no working WebView, even if it is attached again.
        mWebView?.destroy()
        mWebView=null
    }
    companion object {
        
    }
}
