/*
 * Hosts a web page inside a fragment. onCreateView reads the fragment arguments and the url's
 * query parameters into a WebReaderSource, picks one of two layouts, and styles the toolbar and
 * status bar by page type. It then subscribes to the web view's page, custom-view and error
 * streams and loads either the url or inline HTML. The fragment registers itself as the web view's
 * go-back, author-bar and option-menu listener, so events raised by the page flow back into
 * WebReaderViewModel fields bound to the layout. Page-view logging is gated by pvSessionState:
 * logEntry opens a session only when the state is not positive, and reportExit closes it only when
 * it is positive, so several exit paths in a row report one exit per entry.
 */
package com.fensara.live.biz.reader.webview

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.logger.LivePvLogManager
import com.fensara.live.biz.live.walls.ViewActionDelegate
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.databinding.FragmentWebviewBinding
import com.fensara.live.databinding.FragmentWebviewTranslucentBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.EntryType
import com.fensara.live.utils.logger.ExitType
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.PvWebFragmentLogManager
import com.fensara.live.utils.logger.TimingLog
import com.fensara.live.widget.BottomNavigationBar
import com.galderen.base.FLog
import com.galderen.base.device.StatusBarHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uc.common.util.net.URLUtil
import com.uc.common.util.text.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.Objects

class WebReaderFragment : BaseFragment(), DefaultWebview.GoBackListener,
    DefaultWebview.AuthorBarBehaviorListener, DefaultWebview.OptionMenuBehaviorListener {


    /**
     * Set in onPause and cleared in onResume, so "resumeForeground" is emitted only when returning
     * after a pause, not on the first resume.
     */
    private var wasPaused = false
    /**
     * Set only when the page is loaded by url. Redirect events replace it only when it is already
     * non-empty, so after an inline HTML load it stays null.
     */
    private var referUrl: String? = null

    override fun getLivePageName(): String = WebReaderFragment::class.java.name

    /**
     * -1 means keep the icon chosen by the layout branch; any other value is applied after that
     * styling, so it wins.
     */
    var navigationIconRes = -1
        private set

    /**
     * The last menu accepted by onOptionMenu. updateOptionMenu dereferences it when the toolbar
     * menu has exactly one item, so it must be set by then.
     */
    var optionMenu: DefaultWebviewBehaviorJSApiHandler.OptionMenu? = null
        private set
    /**
     * When false, onOptionMenu ignores every menu the page sends.
     */
    var menuEnabled = true
    private lateinit var viewModel: WebReaderViewModel
    lateinit var webView: DefaultWebview
    var localLogView: View? = null
    private var customViewContainer: FrameLayout? = null
    lateinit var source: WebReaderSource
    private lateinit var toolbar2: Toolbar
    var titleView: TextView? = null
    /**
     * Copied to webView.handleOverride in onCreateView, so changing it later has no effect on a
     * web view that is already built.
     */
    private var handleUrlOverride = true

    /**
     * Holds -1 until onCreateView. Each timing log measures from it and then resets it, so logs
     * record intervals between steps rather than totals.
     */
    private var pageStartTime = -1L

    /**
     * -1 when no page-view session is open and 1000 after logEntry opens one; only whether it is
     * positive is checked.
     */
    private var pvSessionState = -1

    val extraParams = HashMap<String, String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starts the clock before argument parsing, so the "init" timing covers the whole view
        // setup.
        pageStartTime = System.currentTimeMillis()
        val arguments = arguments
        val source = WebReaderSource(this)

        if (arguments != null) {
            // Both flags default to true only when arguments exist; the ims and chd query
            // parameters below can turn them off.
            source.showAd = true
            source.showGuide = true
            source.fallbackUrl = arguments.getString("title")
            source.loaded = arguments.getBoolean("ban_jump", false)
            source.autoRefresh = arguments.getBoolean("show_progressbar", false)
            source.cacheEnabled = arguments.getBoolean("left_statusbar_area", false)
            source.bubble = arguments.getSerializable("float_bubble") as WebReaderSource.FloatBubble?
            source.pageType = arguments.getString("thm", "0")
            source.jsCallback = arguments.getString("sts", null)
            source.originUrl = arguments.getString("url")

            if (!source.originUrl.isNullOrEmpty()) {

                if (!source.originUrl!!.startsWith("http")) {
                    source.originUrl = "http://" + source.originUrl!!
                }

                var path = source.originUrl!!
                //裁剪掉#及其后面的内容
                if (path.contains("#")) {
                    path = source.originUrl!!.substring(0, source.originUrl!!.indexOf("#"))
                }
                val ims = URLUtil.getQueryParam(path, "ims")
                // Only a non-empty value overrides the flag, and any value other than "1" turns it
                // off.
                if (ims != null && ims.isNotEmpty()) {
                    source.showAd = "1" == ims
                }
                val chd = URLUtil.getQueryParam(path, "chd")
                if (chd != null && chd.isNotEmpty()) {
                    source.showGuide = "1" == chd
                }
                // A non-empty thm in the url overrides the "thm" argument read above.
                val thm = URLUtil.getQueryParam(path, "thm")
                if (thm != null && thm.isNotEmpty()) {
                    source.pageType = thm
                }
            }
            val content = arguments.getString("content")
            // Stored as referer; it is loaded as inline HTML only when no url is given.
            source.referer = content
        }

        this.source = source

        val actvity = activity
            ?: throw IllegalStateException("Can't create ViewModelProvider for detached fragment")
        val application = actvity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        // The provider is built with the fragment's own store and the application factory, so the
        // view model is kept across view recreation within this fragment.
        viewModel =
            ViewModelProvider(
                viewModelStore,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    application
                )
            ).get(
                WebReaderViewModel::class.java
            )

        var view: View?

        if (source.showAd) {
            val binding = FragmentWebviewTranslucentBinding.inflate(inflater, container, false)
            binding.toolbar.navigationIcon =
                DrawableMachine.loadBitmapDrawable("_ic_back_detail.png")
            toolbar2 = binding.toolbar
            webView = binding.webview
            customViewContainer = binding.container
            webView.immersive = true
            toolbar2.overflowIcon =
                ContextCompat.getDrawable(activity!!, R.drawable._ic_more_black)

            view = binding.root
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            binding.executePendingBindings()
            activity!!.window.decorView
                .addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {

                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
        } else {
            val binding = FragmentWebviewBinding.inflate(inflater, container, false)
            binding.toolbar.navigationIcon =
                DrawableMachine.loadBitmapDrawable("_ic_back_detail.png")
            StatusBarHelper.setDarkStatusIcons(
                activity!!
                    .window, true
            )
            toolbar2 = binding.toolbar
            webView = binding.webView
            customViewContainer = binding.container
            titleView = binding.titleView
            view = binding.root
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            binding.executePendingBindings()
            // Page types "1" and "2" give a colored toolbar with white back and more icons and
            // light status icons. Any other value, including the default "0", gives the third
            // color with dark status icons and the black more icon.
            val pagetype = source.pageType
            var menu: Int
            if ("1" == pagetype) {
                menu = ContextCompat.getColor(activity!!, R.color.color_3gi5ed)

                StatusBarHelper.setStatusBarColor(activity!!, menu)
                StatusBarHelper.setDarkStatusIcons(
                    activity!!.window,
                    false
                )
                toolbar2.setBackgroundColor(menu)
                toolbar2.setNavigationIcon(R.drawable._ic_back)
                binding.messageView.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.color_v4wKFj
                    )
                )

                toolbar2.overflowIcon =
                    ContextCompat.getDrawable(activity!!, R.drawable._ic_more_white)
            } else if ("2" == pagetype) {
                menu = ContextCompat.getColor(activity!!, R.color.color_O2VYrD)

                StatusBarHelper.setStatusBarColor(activity!!, menu)
                StatusBarHelper.setDarkStatusIcons(
                    activity!!.window,
                    false
                )
                toolbar2.setBackgroundColor(menu)
                toolbar2.setNavigationIcon(R.drawable._ic_back)
                binding.messageView.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.color_v4wKFj
                    )
                )

                toolbar2.overflowIcon =
                    ContextCompat.getDrawable(activity!!, R.drawable._ic_more_white)
            } else {
                menu = ContextCompat.getColor(activity!!, R.color.color_v4wKFj)
                StatusBarHelper.setStatusBarColor(activity!!, menu)
                StatusBarHelper.setDarkStatusIcons(
                    activity!!.window,
                    true
                )
                toolbar2.setBackgroundColor(menu)
                toolbar2.setNavigationIcon(R.drawable._ic_back)
                binding.messageView.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.color_kA2Qqc
                    )
                )

                toolbar2.overflowIcon =
                    ContextCompat.getDrawable(activity!!, R.drawable._ic_more_black)
            }
        }

        // cacheEnabled comes from the "left_statusbar_area" argument. When set, the root is padded
        // by the status bar height so content starts below it.
        if (this.source.cacheEnabled) {
            view!!.setPadding(
                0, StatusBarHelper.getStatusBarHeight(
                    activity!!
                ), 0, 0
            )
        }
        // The toolbar is hidden only in the translucent layout when showGuide is also true.
        // INVISIBLE keeps the space it takes in the layout.
        if (source.showGuide && source.showAd) {
            toolbar2.visibility = View.INVISIBLE
        }
        if (navigationIconRes != -1) {
            toolbar2.setNavigationIcon(navigationIconRes)
        }


        // Removes the gap between the navigation icon and the title.
        toolbar2.contentInsetStartWithNavigation = 0
        webView.goBackListener = this

        webView.authorBarBehaviorListener = this
        webView.optionMenuBehaviorListener = this
        // Exposes JSBridgeService to page scripts under the name "JSBridgeService".
        webView.addJavascriptInterface(
            JSBridgeService(webView, requireActivity()),
            "JSBridgeService"
        )

        // AutoDispose ties each subscription to viewLifecycleOwner, so it ends when the view is
        // destroyed and a recreated view does not stack subscriptions.
        webView.pageEventRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        viewLifecycleOwner
                    )
                )
            )
            .subscribe { event: DefaultWebview.PageEvent ->
                when (event.eventType) {
                    // Logs the "load" timing only when the "sts" argument was given. For example,
                    // init logged 120 ms after creation and load 900 ms after init give two
                    // separate entries, because the clock resets after each log.
                    1 -> {
                        source.jsCallback?.also {
                            LogServer.instance.log(
                                LogType.Timing,
                                TimingLog(
                                    it, System.currentTimeMillis() - pageStartTime,
                                    "load"
                                )
                            )
                            pageStartTime = System.currentTimeMillis()
                        }
                    }
                    // Page titles go to updateTitle as type 0 or 2. Type 2 always replaces the
                    // shown name, while type 0 replaces it only when no fallback title exists.
                    3 -> updateTitle(
                        0,
                        event.title
                    )
                    5 -> updateTitle(
                        2,
                        event.title
                    )
                    6 -> {
                        FLog.e(
                            "WebReaderFragment",
                            "TYPE_PAGE_REDIRECT_URL referUrl: $referUrl, url: ${event.url}"
                        )
                        // Tracks redirects only once referUrl holds a value, and ignores a new url
                        // that matches it case-insensitively.
                        if (!referUrl.isNullOrEmpty() && !referUrl.equals(event.url, true)) {
                            referUrl = event.url
                        }
                    }
                }
            }

        webView.customViewRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        viewLifecycleOwner
                    )
                )
            )
            .subscribe { event: DefaultWebview.CustomViewEvent ->
                if (customViewContainer != null) {
                    // A true status shows the custom view full screen over the page (for example
                    // web video). A false status removes every child and clears the fullscreen
                    // flag. Events are ignored when the layout has no container.
                    if (event.status) {
                        val layoutParams =
                            ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                        customViewContainer!!.visibility = View.VISIBLE
                        customViewContainer!!.addView(event.view, layoutParams)
                        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    } else {
                        customViewContainer!!.visibility = View.GONE
                        customViewContainer!!.removeAllViews()
                        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
            }

        webView.errorRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        viewLifecycleOwner
                    )
                )
            )
            .subscribe { _: DefaultWebview.PageErrorEvent? -> }

        // Copied from source.loaded, which holds the "ban_jump" argument.
        webView.banPageJump = source.loaded
        webView.handleOverride = handleUrlOverride

        // Logs the "init" timing from fragment creation up to the start of loading, then resets
        // the clock for the "load" timing.
        source.jsCallback?.also {
            LogServer.instance.log(
                LogType.Timing,
                TimingLog(
                    it, System.currentTimeMillis() - pageStartTime, "init"
                )
            )
            pageStartTime = System.currentTimeMillis()
        }

        val content = source.referer
        // Inline HTML is used only when there is no url and the content is non-empty; every other
        // case loads originUrl and records it as referUrl.
        if (source.originUrl.isNullOrEmpty() && content != null && content.isNotEmpty()) {
            webView.loadData(content, "text/html; charset=UTF-8", null)
        } else {
            webView.loadUrl(source.originUrl!!)
            referUrl = source.originUrl
        }

        // With a "title" argument of "News", type 1 sets the name to "News", and the following
        // type 0 call with a null title sets the fallback "News" again. Without that argument both
        // calls leave the name null.
        updateTitle(1, source.fallbackUrl)
        updateTitle(0, null)

        // followed starts false and is set by updateOptionMenu below, which turns it true once the
        // toolbar menu has items.
        viewModel.followed.set(false)
        viewModel.loading.set(source.autoRefresh)
        viewModel.floatBubble.set(source.bubble)

        val menu = toolbar2.menu
        updateOptionMenu(menu)
        // Toolbar menu item clicks are handled by ViewActionDelegate.
        toolbar2.setOnMenuItemClickListener(ViewActionDelegate(this))

        return view
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            wasPaused = false
            // Tells the page it is back in the foreground after a pause.
            CommonWebviewService.emitEvent(webView, "resumeForeground", null)

            // The cast fails when the host is not HomeActivity, and bottomBar may be null. Both
            // cases are caught and logged at debug level.
            try {
                val homeActivity = activity as HomeActivity
                val tabBar: BottomNavigationBar = homeActivity.bottomBar!!
                val index = tabBar.getSelectedPosition()
                val userIndex =
                    homeActivity.indexOfTab("user")
            } catch (e: Exception) {
                LogUtil.getInstance().debug("WebReaderFragment", "Activity not HomeActivity.")
            }

        }
    }


    /**
     * The author bar is changed in place, so notifyChange is needed for bound views to see the new
     * follow status. Nothing happens before an author bar has been set.
     */
    override fun onFollowBtnStatus(followStatus: Int) {
        if (viewModel.authorBar.get() != null) {
            viewModel.authorBar.get()!!.followStatus = followStatus
            viewModel.authorBar.notifyChange()
        }
    }

    override fun onAuthorBarAction(url: String?, author: PageAuthorBar) {
        viewModel.authorBar.set(author)
    }

    /**
     * The state becomes 1 only when visible is true and an author bar exists; otherwise it is 0.
     */
    override fun onFollowToggle(visible: Boolean) {
        if (viewModel.authorBar.get() != null) {
            viewModel.authorBarState.set(if (visible) 1 else 0)
        } else {
            viewModel.authorBarState.set(0)
        }
    }

    /**
     * An empty originUrl, as with inline HTML, is logged under the label "localpage".
     */
    override fun logEntry() {
        var url = if (!TextUtils.isEmpty(source.originUrl)) source.originUrl!! else ""
        if (TextUtils.isEmpty(url)) {
            url = "localpage"
        }
        val entryType = EntryType.Resume
        // Opens a session only when none is open, so repeated entry calls count one page view
        // until reportExit resets the state.
        if (pvSessionState <= 0) {
            PvWebFragmentLogManager.onEntry(entryType, url)
            pvSessionState = 1000

            LivePvLogManager.trackPageView(getLivePageName(), null)
        }
    }

    override fun logExit() {
        reportExit(ExitType.Stop)
    }

    /**
     * Items are keyed by id.hashCode(). An item whose key is already in the toolbar is skipped, so
     * a resent menu adds no duplicates. This method only adds items, never removes them.
     */
    override fun onOptionMenu(menu: DefaultWebviewBehaviorJSApiHandler.OptionMenu) {

        if (!menuEnabled) {
            return
        }

        if (menu != null && menu.items != null) {
            optionMenu = menu
            val toolbarMenu = toolbar2.menu
            for (optionMenu in menu.items!!) {
                if (toolbarMenu.findItem(
                        optionMenu.id!!.hashCode()
                    ) == null
                ) {
                    toolbarMenu.add(
                        0, optionMenu.id!!
                            .hashCode(), 0, optionMenu.title
                    )
                }
            }
            updateOptionMenu(toolbarMenu)
        }
    }

    /**
     * An empty title falls back to source.fallbackUrl. Types 1 and 2 always take the given title,
     * type 0 takes it only when there is no fallback, and any other type with a title changes
     * nothing.
     */
    fun updateTitle(type: Int, title: String?) {
        val originailTitle = source.fallbackUrl
        when {
            StringUtil.isEmpty(title) -> viewModel.authorName.set(originailTitle)
            type == 1 || type == 2 -> viewModel.authorName.set(title)
            type == 0 && StringUtil.isEmpty(originailTitle) -> viewModel.authorName.set(title)
        }
    }

    /**
     * A single item appears as an always-visible icon only when the first option's id equals
     * "share", ignoring case; otherwise it goes to the overflow menu. With several items, each
     * goes to the overflow without an icon. followed is true exactly when the toolbar menu has
     * items.
     */
    fun updateOptionMenu(toolbarMenu: Menu?) {
        if (toolbarMenu != null && toolbarMenu.size() > 0) {
            if (toolbarMenu.size() == 1) {

                // Reads the first option of the stored menu, on the assumption that the toolbar's
                // only item came from it.
                val option = optionMenu!!.items
                if (option != null) {
                    val visible = "share".equals(option[0].id!!, ignoreCase = true)

                    val optionMenu = toolbarMenu.getItem(0)

                    if (visible) {
                        optionMenu?.run {
                            val pageSource = source
                            if (pageSource.pageType == "1" || pageSource.pageType == "2") {

                                optionMenu.setIcon(R.drawable._ic_share_white)

                            } else {
                                optionMenu.setIcon(R.drawable._ic_share_white)
                            }

                            optionMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        }

                    } else {
                        optionMenu?.run {
                            optionMenu.setIcon(null)
                            optionMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                        }
                    }
                }
            } else {
                for (index in 0 until toolbarMenu.size()) {
                    val menuItem = toolbarMenu.getItem(index)
                    menuItem?.run {
                        menuItem.setIcon(null)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                }
            }
            viewModel.followed.set(true)
        } else {
            viewModel.followed.set(false)
        }
    }

    /**
     * Reports a Next exit first, then lets an ActivityProxy host close the page or finishes a
     * plain activity.
     */
    override fun onClose() {
        reportExit(ExitType.Next)
        val activity = activity
        if (activity != null) {
            if (activity is ActivityProxy) {
                activity.close()
            } else {
                activity.finish()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lateinit source throws if onCreateView did not assign it.
        Objects.requireNonNull(source)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed with the fragment, in onDestroy, rather than when its view is
        // destroyed.
        webView.destroy()
    }

    /**
     * Only the ActivityProxy path reports a Back exit here; the plain-activity path hands the
     * press to the activity's back handling.
     */
    override fun onGoBack() {
        val activity =
            this@WebReaderFragment.activity
        if (activity != null) {
            if (activity is ActivityProxy) {
                reportExit(ExitType.Back)
                activity.back()
            } else {
                activity.onBackPressed()
            }
        }
    }

    override fun onPause() {
        // Marks the pause before reporting, so the next onResume emits "resumeForeground". The
        // Pause exit closes any open session.
        wasPaused = true
        reportExit(ExitType.Pause)
        super.onPause()
    }

    /**
     * Navigates back in the web history while there is history, preferring cached pages, and
     * returns true to consume the press. Otherwise it emits "goBack" to the page, reports a Back
     * exit and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (webView.canGoBack()) {
            webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webView.goBack()
            return true
        } else {//退出WebView前的操作
            CommonWebviewService.emitEvent(webView, "goBack", null)
            reportExit(ExitType.Back)
        }
        super.onBackPressed()

        return false
    }


    /**
     * Activity与Fragment的通讯接口
     */
    interface ActivityProxy {
        /**
         * webView goBack接口处理
         */
        fun back()

        /**
         * Called by onClose to end the page when the host activity implements this interface.
         */
        fun close()
    }

    companion object {
        const val NO_CODE = 0

    }


    /**
     * A non-empty array is passed to the pending callback, and an empty or null result sends null.
     * The callback is cleared either way, so each file chooser request is answered once.
     */
    fun onFileChooserResult(results: Array<Uri>?) {
        if (results != null && results.isNotEmpty()) {
            webView.run {
                if (filePathCallback != null && results != null) {
                    filePathCallback!!.onReceiveValue(results)
                    filePathCallback = null
                }
            }
        } else {
            webView.run {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    /**
     * A no-op when no session is open. For example, onPause followed by onBackPressed reports only
     * the Pause exit, until logEntry opens a new session.
     */
    fun reportExit(exitType: ExitType) {
        if (pvSessionState > 0) {
            PvWebFragmentLogManager.onExit(exitType)

            LivePvLogManager.endCurrentPage()

            pvSessionState = -1
        }
    }


}
