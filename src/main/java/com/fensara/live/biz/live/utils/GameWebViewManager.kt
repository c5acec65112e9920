/*
 * Keeps one application-wide WebView for the game wheel page and passes it between per-activity
 * game dialogs. The WebView is built lazily from the application and loaded once by loadWheelPage.
 * removeWebView detaches it from its current parent before another host attaches it. The dialogs
 * map caches one LiveGameDialog per activity, and the lifecycle callback registered in init drops
 * that entry and detaches the WebView when the activity is destroyed. DefaultGameHolder is the
 * JavaScript bridge: page calls arrive off the UI thread, and answers go back as javascript: URLs
 * loaded into the same WebView on the UI thread.
 */
package com.fensara.live.biz.live.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.gson.JsonParseException
import com.ralvovo.device.info.Device
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.lucky_spin.LuckySpinGameDialog
import com.fensara.live.biz.im.PrivateChatRunnable
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.decorator.dialog.DecoratorPreviewDialog
import com.fensara.live.biz.live.decorator.dialog.From
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.logger.LiveH5Log
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.live.popup.game.LiveGameDialog
import com.fensara.live.utils.findActivity
import com.galderen.base.sp.SharedPreferenceUtil

object GameWebViewManager {
    /**
     * Built from the Application rather than an activity, so the single WebView outlives any host
     * activity; first access needs App.instance to be set.
     */
    private val webViewLazy = lazy {
        createWebView(App.instance!!)
    }
    /**
     * One dialog per activity; an entry leaves the map only in onActivityDestroyed.
     */
    private val dialogs = HashMap<Activity, LiveGameDialog>()
    /**
     * Nothing in this object resets the flag, so once set the page is not loaded again by
     * loadWheelPage.
     */
    var urlLoaded = false

    init {
        // Registered when the object is first used; if App.instance is null at that moment, no
        // callback is registered.
        App.instance?.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only activities that got a dialog through getOrCreateDialog cause the WebView to
                // be detached.
                if (dialogs.containsKey(activity)){
                    dialogs.remove(activity)
                    removeWebView()
                }
            }
        })
    }

    fun getOrCreateDialog(context: Context): LiveGameDialog? {
        val activity = context.findActivity() ?: return null

        // Reuses the cached dialog for this activity or creates a new one and stores it.
        return dialogs[activity] ?: LiveGameDialog(activity, false).apply { dialogs[activity] = this }
    }

    /** The lucky spin dialog over the wheel page, for the activity that holds context. */
    fun getLuckySpinDialog(context: Context): LuckySpinGameDialog? =
        context.findActivity()?.let { LuckySpinGameDialog(it, false) }

    // The wheel page's shared WebView, in the steps LuckySpinGameDialog takes it: load once, detach, take.
    val initialized get() = urlLoaded
    fun init() = loadWheelPage()
    fun prepare() = removeWebView()
    fun obtainWebView() = getWebView()

    fun loadWheelPage() {
        // The guard makes repeat calls do nothing, so the bridge is not added twice.
        if (urlLoaded)
            return

        // With no URL from the strategy model nothing loads and urlLoaded stays false, so a later
        // call tries again.
        val url = LiveStrategyModel.instance.getWebPageUrl()?: return
        // The bridge is exposed to page scripts under the name JSBridgeService before loading
        // starts, so the page can call it from its first scripts.
        getWebView().addJavascriptInterface(DefaultGameHolder(), "JSBridgeService")
        getWebView().loadUrl(url)
        urlLoaded = true
    }



    /**
     * The transparent background lets the dialog behind show through; JavaScript must be enabled
     * for the page to reach the JSBridgeService interface.
     */
    fun createWebView(context: Context) = WebView(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.builtInZoomControls = true
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = true
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
    }

    fun removeWebView() {
        // A view can have only one parent, so it must be detached before the next dialog adds it.
        // Reading value here creates the WebView if it does not exist yet.
        if (webViewLazy.value.parent != null) {
            (webViewLazy.value.parent as ViewGroup).removeView(webViewLazy.value)
        }
    }

    fun getWebView() = webViewLazy.value

    open class DefaultGameHolder {

        @JavascriptInterface
        fun getLocale(){
            //获取语言
            val activity = App.resumedActivity ?: return
            // Falls back to the app's language string resource when no nation key is stored.
            var nationKey = SharedPreferenceUtil.getNationKey(activity)
            if (TextUtils.isEmpty(nationKey)) {
                nationKey = App.instance!!.getString(R.string.language)
            }
            val url = String.format("javascript:window.onGetLocale(\"%s\")", nationKey)
            // Nothing is sent back if the resumed activity is finishing or already destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Bridge methods run on a background thread, while WebView calls must run on the
                // UI thread.
                activity.runOnUiThread {
                    getWebView().loadUrl(url)
                }
            }
        }

        @JavascriptInterface
        fun getClientToken(){
            //获取token
            val activity = App.resumedActivity ?: return
            // No answer is sent when no account info is cached.
            val account = AccountModel.getAccountInfo()?:return
            val token = account.token
            val url = String.format("javascript:window.onGetToken(\"%s\")", token)
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread {
                    getWebView().loadUrl(url)
                }
            }

        }
        @JavascriptInterface
        fun getAppInfo() {//应用信息
            // Only the presence of an account is checked; none of its fields are used.
            AccountModel.getAccountInfo()?:return

            val url = String.format("javascript:window.onGetAppInfo(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")",Device.getDeviceId(App.instance),Build.MODEL,"com.mingu.live","Android","1.1.2")
            // Posts through the WebView's own handler, so unlike the methods above no resumed
            // activity is needed.
            getWebView().post{
                getWebView().loadUrl(url)
            }
        }

        @JavascriptInterface
        fun onCloseDialog(){
            getWebView()?.post{
                val activity = App.resumedActivity ?: return@post
                // When a dialog is found or created, dismiss returns Unit, so the let block runs
                // and the WebView is detached. If no dialog was cached yet, one is created only to
                // be dismissed.
                getOrCreateDialog(activity)?.dismiss()?.let {
                    removeWebView()
                }
            }
        }

        @JavascriptInterface
        fun showDialog(json: String?, recordId: String?){
            val activity = App.resumedActivity?: return
            // Both arguments must be non-empty, and the !! below depends on this check.
            if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(recordId)){
                activity.runOnUiThread(PrivateChatRunnable(activity, json!!, recordId!!, 1))
            }
        }

        @JavascriptInterface
        fun pageRouter(s: String?) {
            if (TextUtils.isEmpty(s))
                return

            val activity = App.resumedActivity?: return
            // Only "recharge" and "decoration" are routed; any other value returns without action.
            val runnable = if (s == "recharge") {
                DispatchRunnable(activity, 8)
            } else if (s == "decoration") {
                LiveActionTask.decoratorTask
            }else {
                return
            }

            activity.runOnUiThread(runnable)
        }

        @JavascriptInterface
        fun liveLog(from: String?, json: String?) {
            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(json)) {
                // Only logs from the invitation page are parsed, and malformed JSON is dropped
                // quietly.
                if ("invitation" == from) {
                    val liveH5Log = try {
                        GsonHolder.gson.fromJson<LiveH5Log?>(json, LiveH5Log::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (liveH5Log != null) {
                        LiveLogHelper.getInstance().logLiveH5(liveH5Log)
                    }
                }
            }
        }

        @JavascriptInterface
        fun onLogH5Event(string: String?){
        }

        @JavascriptInterface
        fun previewDecorator(json: String?) {
            if (TextUtils.isEmpty(json)) {
                return
            }

            try {
                // Parse failures reach the catch below, but an exception inside the runOnUiThread
                // block happens later and is not caught here.
                val item = GsonHolder.gson.fromJson(json, DecoratorItem::class.java)
                // Returns without showing anything when no user info is cached.
                val userInfo = AccountModel.getAccountInfo()?.userInfo?:return
                val activity = App.resumedActivity
                if (null == activity) {
                    return
                }
                activity.runOnUiThread {
                    DecoratorPreviewDialog(activity, item, LiveRoomMsgLinkDataUser(userInfo), From.H5).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
