/*
 * Extends WebView with navigation rules, load-progress and scroll reporting, and an error tip
 * screen. The constructor wires a ProgressChromeClient and an inline WebViewClient, sets the page
 * settings and user agent, and registers a weak reference with CommonWebviewService. Page start,
 * finish, title and override events, custom-view events and errors go out through three
 * PublishRelays that callers subscribe to. Progress and scroll are pushed into ObservableInt
 * fields the owner assigns. The overridden loadUrl passes the url through
 * CommonWebviewService.ensureInstance on an io thread before ActionConsumer gets it on the main
 * thread, while loadUrlWithTiming loads at once and stamps loadStartTimes__.
 */
package com.fensara.live.biz.reader.webview

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.databinding.ObservableInt

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxrelay2.PublishRelay
import com.mingu.live.R
import com.galderen.base.FLog
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.walls.ViewActionDelegate
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler
import com.fensara.live.biz.store.pay.tpp.NewTppController
import com.fensara.live.biz.tips.TipsType
import com.fensara.live.biz.tips.TipsUtils
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.net.NetworkUtil
import com.uc.common.util.text.StringUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

open class DefaultWebview : WebView {
    companion object {
        /**
         * Shared by every instance: when true, initDebugView adds an overlay label and
         * showErrorPage shows the raw url/code/msg text instead of the generic server message.
         */
        var debugMode = false

        /**
         * Goes straight to the timed load path, skipping the background ensureInstance step of the
         * overridden loadUrl.
         */
        fun onLoadUrlResult(defaultWebview: DefaultWebview, url: String) {
            defaultWebview.loadUrlWithTiming(url)
        }

        /**
         * Silently dropped while the owner has not assigned loadProgress.
         */
        fun setProgress(defaultWebview: DefaultWebview, progress: Int) {
            defaultWebview.loadProgress?.set(progress)
        }

        /**
         * Logs a three-line diagnostic, then shows the loading-failed tip on tipsHelper's target
         * view, with retry routed back to tipsHelper.onClick; the description and second button
         * depend on connectivity.
         */
        fun showErrorPage(defaultWebview: DefaultWebview, errorEvent: PageErrorEvent) {
            val errorMsg = buildString {
                append("url:").append(errorEvent.failUrl).append("\n")
                append("code:").append(errorEvent.errorCode).append("\n")
                append("msg:").append(errorEvent.errorMsg).append("\n")
            }
            FLog.i("webview", "page error : $errorMsg")
            val view = TipsUtils.showTips(defaultWebview.tipsHelper.mTargetView, TipsType.LOADING_FAILED)
            view.findViewById<View>(R.id.btn_retry)?.setOnClickListener { v -> defaultWebview.tipsHelper.onClick(v) }

            // Offline: the second button opens wireless settings through
            // WirelessSettingsClickListener.
            if (!NetworkUtil.isNetworkConnected()) {
                val msg = StringsHelper.get("failed_to_connect_network")
                (view.findViewById<View>(io.rong.sight.R.id.description) as TextView).text = msg

                view.findViewById<View?>(R.id.btn_setting)?.apply {
                    setOnClickListener(WirelessSettingsClickListener(this))
                }
            } else {
                // Online: ordinary builds show a generic server message, debug mode shows the
                // diagnostic string built above.
                val msg = if (!debugMode) StringsHelper.get("failed_to_connect_server") else errorMsg
                (view.findViewById<View>(io.rong.sight.R.id.description) as TextView).text = msg

                // 报错
                (view.findViewById<View>(R.id.btn_setting) as TextView).apply {
                    text = StringsHelper.get("report_error")
                    setOnClickListener { v -> defaultWebview.tipsHelper.onClick(v) }
                }
            }
        }

        /**
         * 是否是跳转链接
         */
        fun isRedirect(
            webview: DefaultWebview,
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            var ret = true
            // From API 24 the request carries its own redirect flag; below that, a missing hit
            // test result or empty originalUrl (no tap started the load) is taken as a redirect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) {
                FLog.d("webview", "redirect url : ${request.url}")
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                && (view.hitTestResult == null || StringUtil.isEmpty(view.originalUrl))
            ) {
                FLog.d("webview", "redirect url : ${request.url}")
            } else {
                // Any other navigation counts as user-initiated and yields false.
                FLog.d("webview", "not redirect url : %s, banded.", request.url.toString())
                ret = false
            }
            return ret
        }
    }

    /**
     * Set to 0 on page start and 100 on finish here, and animated by ProgressChromeClient, which
     * reads it with a non-null assertion, so it must be assigned before a page reports 100.
     */
    var loadProgress: ObservableInt? = null
    /**
     * Receives the vertical offset t from onScrollChanged.
     */
    var scrollPosition: ObservableInt? = null

    /**
     * Latest error from onReceivedError, subframe errors included; nothing here clears it.
     */
    var lastErrorEvent: PageErrorEvent? = null

    var goBackListener: GoBackListener? = null

    var optionMenuBehaviorListener: OptionMenuBehaviorListener? = null

    /**
     * Called by setAuthorBarFollowBtnStatus; ignored while null.
     */
    var authorBarBehaviorListener: AuthorBarBehaviorListener? = null

    var debugLabel: TextView? = null

    /**
     * Pending file chooser callback; ProgressChromeClient answers any older one with null before
     * storing a new one.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * When true, shouldOverrideUrlLoading swallows every navigation that isRedirect rejects.
     */
    var banPageJump = false

    /**
     * When false, http(s) links load inside this WebView and an OVERRIDE event is emitted instead
     * of routing elsewhere.
     */
    var handleOverride = true

    var immersive = false

    /**
     * Makes the first onPageStarted report redirect=false; cleared after that first start.
     */
    var firstLoad = true

    /**
     * Url to elapsedRealtime at load start; an entry is removed only when a page finishes with the
     * exact same url string.
     */
    val loadStartTimes__ = mutableMapOf<String, Long>()

    /**
     * PublishRelays never terminate and do not replay, so subscribers see only events emitted
     * after they subscribe.
     */
    val pageEventRelay = PublishRelay.create<PageEvent>()
    val customViewRelay = PublishRelay.create<CustomViewEvent>()
    val errorRelay = PublishRelay.create<PageErrorEvent?>()

    fun setAuthorBarFollowBtnStatus(status: Int) {
        authorBarBehaviorListener?.onFollowBtnStatus(status)
    }

    lateinit var tipsHelper: WebViewTipsHelper

    /**
     * tipsHelper is built first because showErrorPage, reachable from the client installed below,
     * uses it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tipsHelper = WebViewTipsHelper(this)
        tipsHelper.listener = ViewActionDelegate(this)

        initDebugView()

        webChromeClient = ProgressChromeClient(this)
        webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Forces progress to 100 and logs the stored start time, which is null if this
                    // url was never timed.
                    setProgress(this@DefaultWebview, 100)
                    pageEventRelay.accept(PageEvent(url, false, PageEvent.FINISH))
                    FLog.d("webview", "page finished : $url, startTime: ${loadStartTimes__.remove(url)}")
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    setProgress(this@DefaultWebview, 0)
                    // True when a hit test result and an originalUrl exist; a null view throws at
                    // view!! and the catch leaves it false.
                    var authorPage = false
                    try {
                        authorPage = (view == null || view.hitTestResult != null)
                                && !StringUtil.isEmpty(view!!.originalUrl)
                    } catch (e: Throwable) {
                    }
                    // For example, a second page started with no hit test result gives
                    // firstLoad=false, authorPage=false, so redirty=true.
                    val redirty = !(firstLoad || authorPage)
                    firstLoad = false
                    val event = PageEvent(url, redirty, PageEvent.START)
                    val uri = Uri.parse(url)
                    try {
                        uri.getQueryParameter("yoli_product_id")
                        uri.getQueryParameter("spm")
                    } catch (e: Throwable) {
                    }
                    pageEventRelay.accept(event)
                    FLog.d("webview", "page start : $url")
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // Every failing resource is recorded and sent to errorRelay, but only a
                    // main-frame failure replaces the page with the error tip.
                    lastErrorEvent = PageErrorEvent(error.errorCode, error.description.toString(), request.url.toString())
                    if (request.isForMainFrame) {
                        showErrorPage(this@DefaultWebview, lastErrorEvent!!)
                    }
                    errorRelay.accept(lastErrorEvent!!)
                }

                // Order of checks: intent scheme, then other non-http schemes, then banPageJump,
                // then same-url reload, then handleOverride, then redirect versus user jump.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    FLog.d("webview", "should override url : $url")
                    var handled = false
                    val uri = if (TextUtils.isEmpty(url)) null else Uri.parse(url)
                    if (uri != null) {
                        var intentHandled = false
                        if ("intent" == uri.scheme) {
                            try {
                                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                                if (intent != null) {
                                    // Adding BROWSABLE and clearing component and selector keeps
                                    // the page from naming an explicit component, so only
                                    // activities accepting browsable implicit intents match.
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    intent.component = null
                                    intent.selector = null
                                    val resolveInfo = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                    if (resolveInfo != null) {
                                        context.startActivity(intent)
                                        intentHandled = true
                                    } else {
                                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                        if (!TextUtils.isEmpty(fallbackUrl)) {
                                            if (fallbackUrl!!.startsWith("market://")) {
                                                openMarketOrIntent(context, fallbackUrl)
                                            } else {
                                                view.loadUrl(fallbackUrl)
                                            }
                                            intentHandled = true
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse or start failure leaves intentHandled false, so the
                                // intent url then falls into the non-http branch below and goes to
                                // openUrlInBrowser.
                                e.printStackTrace()
                            }
                        }
                        if (intentHandled) {
                            handled = true
                        } else {
                            val scheme = uri.scheme
                            // Schemes such as tel or mailto land here and are handed to an
                            // ACTION_VIEW handler rather than loaded.
                            if (!("https".contains(scheme!!) || "http".contains(scheme))) {
                                openUrlInBrowser(context, url)
                                handled = true
                            }
                        }
                    }
                    // True tells WebView not to load the url itself.
                    if (handled) return true
                    if (banPageJump && !isRedirect(this@DefaultWebview, view, request)) {
                        return true
                    }
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        // 非法的协议
                        return true
                    }
                    // Stamped before the branch, so urls handed to the router or reloaded are also
                    // timed.
                    loadStartTimes__[url] = SystemClock.elapsedRealtime();
                    // The url already shown is reloaded instead of pushing a duplicate history
                    // entry.
                    return if (url == view.url) {
                        reload()
                        true
                    } else if (!handleOverride) {
                        pageEventRelay.accept(PageEvent(url, true, PageEvent.OVERRIDE))
                        false
                    } else if (isRedirect(this@DefaultWebview, view, request)) {
                        view.settings.cacheMode = WebSettings.LOAD_DEFAULT
                        if (url != url) {
                            view.loadUrl(url)
                            true
                        } else {
                            super.shouldOverrideUrlLoading(view, request)
                        }
                    } else {
                        // User-initiated jumps open the /reader/open route with the url, leaving
                        // this page where it is.
                        ARouter.getInstance().build("/reader/open").withString("url", url).navigation()
                        true
                    }
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                @Nullable
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, request)
                }
            }
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.setSupportZoom(false)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        // tpp_ua defaults to 0; with NewTppController enabled and 0, the whole user agent is
        // replaced by a fixed mobile string, otherwise " yoli/1.1.2" is appended, e.g. "<default
        // UA> yoli/1.1.2".
        val tppUa = DynamicConfigManager.getInstance().getInt("tpp_ua", 0)
        if (NewTppController.instance.enabled && tppUa == 0) {
            settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 14_4_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148"
        } else {
            settings.userAgentString = String.format("%s yoli/%s", settings.userAgentString, "1.1.2")
        }
        // Last assignment wins, so this compatibility mode replaces the ALWAYS_ALLOW set earlier.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val service = CommonWebviewService.getInstance()
        // Key is nextViewId before incrementing; the weak reference lets the view be collected
        // while still listed.
        service.webViews.put(service.nextViewId++, WeakReference(this))
    }

    /**
     * Returns at once; the load happens later, after ensureInstance runs on an io thread and
     * ActionConsumer, built with 3, receives the result on the main thread.
     */
    override fun loadUrl(url: String) {
        Observable.just(url).observeOn(Schedulers.io())
            .map { CommonWebviewService.ensureInstance(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this, 3))
    }

    fun loadUrlWithTiming(url: String) {
        loadStartTimes__[url] = SystemClock.elapsedRealtime();
        // super.loadUrl avoids re-entering the asynchronous override above.
        super.loadUrl(url)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        FLog.i("webview", "Scroll form %d to %d", oldt, t)
        scrollPosition?.set(t)
    }

    /**
     * Runs once, from the constructor, so debugMode must be set before the view is created for the
     * label to appear.
     */
    fun initDebugView() {
        if (debugMode && debugLabel == null) {
            debugLabel = TextView(getContext())
            debugLabel!!.setBackgroundColor(0x66000000)
            debugLabel!!.setTextColor(0xff88ff88.toInt())
            debugLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            debugLabel!!.setVisibility(VISIBLE)
            addView(debugLabel)
        }
    }

    /**
     * Null or empty urls are ignored; NEW_TASK allows starting from a non-activity context, and a
     * missing handler is only printed.
     */
    fun openUrlInBrowser(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens any ACTION_VIEW handler, pinned to the store package checked below when that package
     * is among the resolvers; if starting fails, falls back to openUrlInBrowser, which catches its
     * own failures.
     */
    fun openMarketOrIntent(context: Context, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val list: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            var installed = false
            for (i in list.indices) {
                // android store
                if ("com.android.vending" == list[i].activityInfo.packageName) {
                    installed = true
                    break
                }
            }
            if (installed) {
                intent.setPackage("com.android.vending")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                openUrlInBrowser(context, url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface GoBackListener {
        fun onGoBack()
        fun onClose()
    }

    interface OptionMenuBehaviorListener {
        fun onOptionMenu(params: DefaultWebviewBehaviorJSApiHandler.OptionMenu)
    }

    interface AuthorBarBehaviorListener {
        fun onFollowBtnStatus(status: Int)
        fun onAuthorBarAction(action: String?, any: PageAuthorBar)
        fun onFollowToggle(followed: Boolean)
    }

    /**
     * eventType is START, FINISH, TITLE or OVERRIDE; title is filled only for TITLE events.
     */
    class PageEvent(var url: String?, redirect: Boolean, var eventType: Int) {
        var title: String? = null
        companion object {
            const val START = 0
            const val FINISH = 1
            const val OVERRIDE = 6
            const val TITLE = 3
        }
    }

    /**
     * Built from WebResourceError fields; toString gives a one-line form for logs.
     */
    class PageErrorEvent(var errorCode: Int, var errorMsg: String, var failUrl: String) {
        override fun toString(): String {
            return "PageErrorEvent{errorCode=" + errorCode +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", failUrl='" + failUrl + '\'' +
                    '}'
        }
    }

    /**
     * status true with the full-screen view on show, false with null on hide.
     */
    class CustomViewEvent(var status: Boolean, var view: View?)
}
