/*
 * setupWebView is the entry point. It turns on JavaScript and DOM storage and installs a chrome
 * client whose file chooser keeps one pending callback until result() answers it. It exposes this
 * object to page script and subscribes to recharge order events, which reload the page. That
 * subscription lives in action, which is disposed when the lifecycle owner reaches ON_DESTROY. The
 * host must set activity and binding before the chooser, back handling or bridge calls run, and it
 * must forward activity results to result().
 */
package com.fensara.live.biz.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fensara.live.biz.liv.VideoCallEventCenter
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.databinding.ActivityHtmlWebBinding
import com.uc.common.util.os.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Runs an H5 page (activity and pay pages) in HtmlWebViewActivity or HtmlWebViewPopupDialog: the
 * WebView set-up, its file chooser, back navigation, and the calls the page makes through the
 * "JSBridgeService" object. The companion opens pages.
 */
open class HtmlWebViewAtyHolder {
    /**
     * The file chooser starts from this activity and newTppClose finishes it, so it must be set
     * before the page can trigger either.
     */
    lateinit var activity: Activity
    /**
     * handleBackPressed and onMessage both read binding.webView, so reading them before binding is
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHtmlWebBinding
    /** The page's subscriptions, disposed when the page goes away. */
    val action = CompositeDisposable()
    /** Passed on as the source of a recharge the page asks for: the page's url. */
    var rechargeCallback: String? = null
    /**
     * Holds at most one pending chooser callback; result() clears it after delivering.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    val mActivity: Activity
        get() = activity
    val webViewHolder: ActivityHtmlWebBinding
        get() = binding

    /**
     * The activity must be a LifecycleOwner or the cast throws ClassCastException; its lifecycle
     * then bounds the page's subscriptions. This parameter is not stored in the activity field.
     */
    fun loadUrl(webView: WebView, url: String?, activity: Activity) {
        setupWebView(webView, url, activity as LifecycleOwner)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setupWebView(webView: WebView, url: String?, lifecycleOwner: LifecycleOwner) {
        // Set even when url is null or empty, in which case nothing is loaded below.
        rechargeCallback = url
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView,
                callback: ValueCallback<Array<Uri>>,
                params: FileChooserParams
            ): Boolean {
                // A chooser still open from an earlier request is answered with null, which the
                // WebView takes as a cancel, so it is not left waiting.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                // Returning true tells the WebView that this object owns the callback and will
                // answer it later through result().
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
        // Page script reaches the @JavascriptInterface methods below as JSBridgeService, and those
        // calls run on a WebView background thread rather than the main thread.
        webView.addJavascriptInterface(this, "JSBridgeService")
        // A finished recharge refreshes the page so it shows the new order state.
        action.add(
            VideoCallEventCenter.rechargeOrderStatusRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshOrderStatus(this, webView) }
        )
        // Once action is disposed, RxJava disposes anything added to it afterwards at once, so a
        // later setupWebView on this holder gets no live subscription.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                action.dispose()
            }
        })
        // A null or empty url leaves the WebView set up but blank.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    /**
     * Other request codes are ignored. parseResult gives null for a cancelled pick or one with no
     * data, which the page sees as no file chosen.
     */
    fun result(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST) {
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            // Cleared so that the next chooser does not answer a callback that has already been
            // used.
            filePathCallback = null
        }
    }

    /** Back goes back in the page's history first; false when there is none. */
    fun handleBackPressed(): Boolean {
        val webView = binding.webView
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /**
     * Gives the same result as handleBackPressed, under the name some hosts call.
     */
    fun interceptBack(): Boolean = handleBackPressed()

    /**
     * This method is open so that a subclass host can close in its own way; this version finishes
     * the activity.
     */
    @JavascriptInterface
    open fun newTppClose() {
        activity.finish()
    }

    @JavascriptInterface
    fun recharge() {
        // Bridge calls arrive off the main thread, so the work is posted to the main thread.
        // DispatchRunnable receives this holder and the code 13 and decides what runs.
        AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(this, 13))
    }

    @JavascriptInterface
    fun onMessage(type: String?, msg: String?) {
        // type and msg are forwarded unchanged, together with binding's WebView.
        HtmlMethodHandler.handleBridgeCall(binding.webView, type, msg)
    }

    companion object {
        /**
         * onShowFileChooser uses this request code and result() matches it, so the host's other
         * requests need different codes.
         */
        const val FILE_CHOOSER_REQUEST = 1

        @JvmStatic
        fun open(context: Context?, title: String?, url: String?) {
            // A null context falls back to the application context.
            val ctx = context ?: ApplicationContext.getContext()
            val intent = Intent(ctx, HtmlWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }

        /** Opens a page without a title bar; id and source say which opening it was. */
        @JvmStatic
        fun open(context: Context?, url: String?, id: String?, source: String?) {
            // Follows the same start rules as the title version; only url, id and source are put
            // in the intent.
            val ctx = context ?: ApplicationContext.getContext()
            val intent = Intent(ctx, HtmlWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("id", id)
            intent.putExtra("source", source)
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }

        /**
         * The three-argument names below all forward to open(context, title, url), and the
         * four-argument ones forward to the id and source version.
         */
        @JvmStatic
        fun openWebView(context: Context?, title: String?, url: String?) = open(context, title, url)

        @JvmStatic
        fun start(context: Context?, title: String?, url: String?) = open(context, title, url)

        @JvmStatic
        fun launch(context: Context?, title: String?, url: String?) = open(context, title, url)

        @JvmStatic
        fun openthriddeacc(context: Context?, title: String?, url: String?) = open(context, title, url)

        @JvmStatic
        fun openUrl(context: Context?, title: String?, url: String?) = open(context, title, url)

        @JvmStatic
        fun openUrl(context: Context?, url: String?, id: String?, source: String?) = open(context, url, id, source)

        @JvmStatic
        fun openWeb(context: Context?, url: String?, id: String?, source: String?) = open(context, url, id, source)

        @JvmStatic
        fun startWithSource(context: Context?, url: String?, id: String?, source: String?) = open(context, url, id, source)

        @JvmStatic
        fun refreshOrderStatus(holder: HtmlWebViewAtyHolder, webView: WebView) {
            // holder is not read. The reload runs on the main thread because the subscription
            // observes there, and it drops any page state that the server does not keep.
            webView.reload()
        }
    }
}
