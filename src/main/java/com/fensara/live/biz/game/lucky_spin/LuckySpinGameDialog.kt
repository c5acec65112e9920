/*
 * Shows a web-based lucky spin game inside a dialog. The dialog gets its WebView one of two ways.
 * In free mode it builds a fresh WebView, registers a JavaScript bridge and loads a resolved URL.
 * Otherwise it takes a WebView from GameWebViewManager under a lock and loads a fixed URL. show()
 * fires a server request, tells the page to reload prizes and logs page views. While the dialog is
 * attached, it watches RoomGame's game type and dismisses itself when another game opens. Every
 * dismiss reports the close back to RoomGame.
 */
package com.fensara.live.biz.game.lucky_spin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.mingu.live.R
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.liv.game_diamond.GameDiamondExchangeDialog
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.new_user.LuckyDiscountDialog
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.web.HtmlMethodHandler
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getString
import com.fensara.live.utils.resolveGameUrl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LuckySpinGameDialog(private val hostContext: Context, val freeMode: Boolean) :
    Dialog(hostContext, R.style.RBDS) {
    /**
     * Created only in onAttachedToWindow when the room game is visible, and cancelled and cleared
     * on detach, so the collector never outlives the window.
     */
    private var coroutineScope: CoroutineScope? = null

    private val webView by lazy {
        if (freeMode) {
            GameWebViewManager.createWebView(context)
        } else {
            // Locking on the manager object keeps the init, prepare and obtain sequence from
            // interleaving with another caller that locks the same object; init runs only while
            // initialized is false.
            synchronized(GameWebViewManager) {
                GameWebViewManager.run {
                    if (!initialized) {
                        init()
                    }
                    prepare()
                    obtainWebView()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If visibleState is false at attach time, no collector starts and the dialog never
        // dismisses itself on a game switch.
        if (RoomGame.visibleState.value) {
            coroutineScope = MainScope().apply {
                launch {
                    // Close this dialog once another game is opened
                    RoomGame.gameTypeState.collectLatest {
                        // Any emitted type other than the lucky spin type dismisses the dialog,
                        // which in turn notifies RoomGame through dismiss().
                        if (it != OpenType.LUCKY_SPIN.type) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_live_game)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.BOTTOM
        findViewById<ViewGroup>(R.id.root).addView(webView, params)
        findViewById<LinearLayout>(R.id.ll_setting).visibility = View.GONE
        if (freeMode) {
            // The bridge exists only in free mode, and the page reaches it under the name
            // JSBridgeService.
            webView.addJavascriptInterface(DefaultFreeGameHolder(hostContext), "JSBridgeService")
            // If resolveGameUrl throws, the stack trace is printed and an empty string is loaded
            // instead.
            val url = try {
                resolveGameUrl("https://campaign.example/newUserWheel")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            webView.loadUrl(url ?: "")
        } else {
            webView.loadUrl("https://campaign.example/wheel")
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope?.cancel()
        coroutineScope = null
    }

    /**
     * The request runs only when hostContext is a FragmentActivity. It is launched without
     * waiting, so super.show() runs at once and failures go to onError.
     */
    override fun show() {
        (hostContext as? FragmentActivity)?.lifecycleScope?.launch {
            LoadingTask.runTask(onError = {
                it.printStackTrace()
                ToastUtils.show(getString("error"))
            }) {
                LiveApiService.sendLuckySpinOpen(null, "201")
            }
        }
        super.show()
        // Runs after super.show() so the dialog content and WebView exist; the JavaScript result
        // is ignored.
        webView.evaluateJavascript("javascript:window.reloadPrize()", null)
        LiveLogHelper.instance.logPageView(LiveLogType.LivePrizePV)
        LiveLogHelper.instance.logEventWithInfo(
            LiveLogType.LuckySpinPv, CommonInfoLog(
                "game_name:${if (freeMode) "Lucky Spin (Free)" else "Lucky Spin"}"
            )
        )
    }

    override fun dismiss() {
        super.dismiss()
        RoomGame.closeIfCurrent(OpenType.LUCKY_SPIN.type, "201")
    }

    /**
     * Inner so its bridge methods can reach the enclosing webView, hostContext and dismiss().
     */
    inner class DefaultFreeGameHolder(currentContext: Context) {
        @JavascriptInterface
        fun onOpenLuckyDiscountDialog() {
            // JavaScript interface calls arrive on a WebView background thread, so this work is
            // posted to the view's UI thread.
            webView.post {
                (hostContext as? FragmentActivity)?.run {
                    LuckyDiscountDialog().show(supportFragmentManager, "LuckyDiscountDialog")
                }
            }
        }

        @JavascriptInterface
        fun openDiamondTransitionDialog() {
            (hostContext as? FragmentActivity)?.run {
                // Only opens when the host is a FragmentActivity, using its fragment manager.
                GameDiamondExchangeDialog().show(supportFragmentManager, "GameDiamondExchangeDialog")
            }
        }

        @JavascriptInterface
        fun openUserTaskActivity() {
            hostContext.startActivity(Intent(hostContext, UserTaskActivity::class.java))
        }

        @JavascriptInterface
        fun onClosePop() {
            // Goes through the overridden dismiss(), so RoomGame is told the game closed.
            dismiss()
        }

        @JavascriptInterface
        fun onMessage(type: String?, msg: String?) {
            // Passes type and msg through unchanged, including null values.
            HtmlMethodHandler.handleBridgeCall(webView, type, msg)
        }
    }

    companion object
}
