/*
 * Routes calls from a web page's JavaScript bridge by method name to app actions. Two event
 * channels pass the raw params string to observers elsewhere in the app. getAppInfo and any
 * unrecognised name answer the page by loading a javascript: URL into the same WebView. Branches
 * that need an Activity use App.currentActivity() and do nothing when it is null or not alive.
 */
package com.fensara.live.biz.web

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import com.ralvovo.device.info.Device
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.App
import com.galderen.base.FLog
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.utils.isActivityAlive
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

object HtmlMethodHandler {

    /**
     * Receives the params of showGiftDialog; null params are sent as an empty string.
     */
    @JvmField
    val giftDialogData = UnPeekLiveData<String>()

    /**
     * Receives the params of diamondResellerStatusChange; null params are sent as an empty string.
     */
    @JvmField
    val diamondResellerStatusData = UnPeekLiveData<String>()

    @JvmStatic
    fun handleBridgeCall(webView: WebView, methodName: String?, params: String?) {
        // A null or empty name ends the call with no effect on the page or the app.
        if (methodName.isNullOrEmpty()) return

        when(methodName) {
            "diamondResellerStatusChange" -> diamondResellerStatusData.send(params.orEmpty())
            "getAppInfo" -> {
                // Calls window.onGetAppInfo in the page with the device id, the model and three
                // fixed string literals, each inside double quotes.
                val url = String.format(
                    "javascript:window.onGetAppInfo(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")",
                    Device.getDeviceId(App.context),
                    Build.MODEL,
                    "com.mingu.live",
                    "Android",
                    "1.9.5"
                )
                // The load is queued on the WebView's own thread with post, because the bridge
                // call may arrive on another thread.
                webView.post { webView.loadUrl(url) }
            }
            "showFeedbackPage" -> {
                val activity = App.currentActivity() ?: return
                try {
                    val param = GsonHolder.gson.fromJson(params, FeedbackParams::class.java)

                    if(activity.isActivityAlive()) {
                        activity.runOnUiThread {
                        }
                    }

                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "toBrowser" -> {
                val activity = App.currentActivity() ?: return
                // Without params there is no URL to open, so nothing happens.
                val url = params ?: return
                if(activity.isActivityAlive()) {
                    activity.runOnUiThread {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
            "startChat" -> {
                val activity = App.currentActivity() ?: return
                try {
                    val param = GsonHolder.gson.fromJson(params, ChatUserParams::class.java)
                    // A chat is only started for a non-empty targetUserId.
                    if (param.targetUserId.isNullOrEmpty()) return

                    if(activity.isActivityAlive()) {
                        activity.runOnUiThread {
                        }
                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            "showGiftDialog" -> {
                giftDialogData.send(params.orEmpty())
            }
            "becomeAgent" -> {
                // The live room's become-agent relay is not in the project and nothing listens for
                // this event, so the request is only logged.
                FLog.i("HtmlMethodHandler", "becomeAgent requested by page")
            }
            "showDiamondSellerHomePage" -> {
                val activity = App.currentActivity() ?: return
                if(activity.isActivityAlive()) {
                    activity.runOnUiThread {
                    }
                }
            }
            else -> {
                // Any other name is run as a script. For example, the name refresh() becomes
                // loadUrl("javascript:refresh()") on the main thread.
                AndroidSchedulers.mainThread().scheduleDirect { webView.loadUrl("javascript:$methodName") }
            }
        }
    }

    /**
     * Gson target for startChat params; every field is nullable because the page may leave keys
     * out.
     */
    @KeepNotProguard
    data class ChatUserParams(
        val targetUserId: String?,
        val userName: String?,
        val isGroup: Boolean?
    )

    /**
     * Gson target for showFeedbackPage params.
     */
    @KeepNotProguard
    data class FeedbackParams(
        val feedbackType: Int?,
        val reportUserId: String?
    )
}
