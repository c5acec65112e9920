/*
 * Hosts an H5 game in a full-screen, transparent, undimmed dialog that can be closed, minimized
 * and restored. The WebView is created lazily and given a JavaScript bridge named JSBridgeService.
 * Through it the page can open recharge, tasks or diamond exchange, close or minimize the dialog,
 * and save images. Minimizing posts a callback through RoomGame.minimumState that hides or shows
 * the dialog, and hideOnStart keeps a minimized dialog hidden across restarts. On view destruction
 * the page is blanked, a close trace is reported, JoyGameManager.isEnabled is reset and RoomGame
 * closes the game if its gameId is still current.
 */
package com.fensara.live.biz.game.joy_game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.liv.game_diamond.GameDiamondExchangeDialog
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskActivity
import com.fensara.live.biz.live.H5ProgressInfo
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.logger.GameTraceLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.web.HtmlMethodHandler
import com.fensara.live.databinding.MingliveDialogLiveGameBinding
import com.fensara.live.utils.ImageUtil
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.isActive
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.File

/**
 * joy 游戏弹窗
 */
class JoyGameDialog : DialogFragment() {
    /**
     * Built on the first access to webView using the hosting activity, so it must not be read
     * before the fragment is attached; the same instance is reused afterwards.
     */
    private val webViewLazy: Lazy<WebView> = lazy {
        GameWebViewManager.createWebView(requireActivity())
    }

    var gameName: String = ""

    private val screenWidthLazy = lazy { ScreenUtil.getScreenWidth(requireActivity()) }
    val screenWidth: Int
        get() = screenWidthLazy.value

    /**
     * Optional trace record that gets the page-finish and close times and is reported to
     * LiveLogHelper; when it is null, no game trace is sent.
     */
    var traceLog: GameTraceLog? = null
    /**
     * The loaded page; GameOpenHelper reloads only for another URL. Set to null in onDestroyView.
     */
    var gameUrl: String? = null
    /**
     * Identifies this game to RoomGame when minimizing and when closing.
     */
    var gameId: String? = null
    var isLoaded = false
    lateinit var binding: MingliveDialogLiveGameBinding
    /**
     * True while minimized, so that onStart hides the dialog again after DialogFragment shows it;
     * restoring sets it back to false.
     */
    var hideOnStart = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Marks the Joy game as open; onDestroyView sets it back to false.
        JoyGameManager.enabled = true

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.minglive_dialog_live_game,
            container,
            false
        )
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // This is the first access to webView here, so it creates the WebView through webViewLazy
        // and fills the container with it.
        binding.flContainer.addView(webView, lp)

        webView.apply {
            // Page script reaches the DefaultJoyGameHolder methods under the name JSBridgeService;
            // those calls run on a WebView background thread, not the main thread.
            addJavascriptInterface(DefaultJoyGameHolder(requireActivity()), "JSBridgeService")
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Ignores page loads that finish after isActive has turned false, so no view
                    // change or trace report happens then.
                    if (!isActive) {
                        return
                    }
                    webView.visibility = View.VISIBLE
                    // Stamps the finish time and reports the trace each time a page finishes
                    // loading while the dialog is active.
                    traceLog?.also {
                        it.onPageFinishTime = System.currentTimeMillis()
                        it.init()
                        LiveLogHelper.getInstance().report(
                            TraceLogType.GameTraceLog,
                            it
                        )
                    }

                }
            }
        }

        // Key events on the dialog are handed to MinimizeKeyListener, which is given this
        // fragment.
        dialog?.setOnKeyListener(MinimizeKeyListener(this))

        // Bound to viewLifecycleOwner, so the subscription is disposed when the view is destroyed.
        LiveRoomSocketEventCenter
            .commandMsgRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                when (it) {
                }
            }

        binding.ivClose.setDebouncedOnClickListener {
            dismiss()
        }
        binding.ivMinimize.setDebouncedOnClickListener {
            minimize()
        }
        return binding.root
    }

    /**
     * Teardown order: stop the animation, blank the page, report the close trace, then release the
     * game state before the super call.
     */
    override fun onDestroyView() {
        binding.svgaView.run {
            if (isAnimating) {
                stopAnimation()
            }
        }

        // Replaces the loaded game page with an empty HTML document.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)

        traceLog?.also {
            it.gameCloseTime = System.currentTimeMillis()
            it.init()
            LiveLogHelper.getInstance().report(
                TraceLogType.GameTraceLog,
                it
            )
        }

        JoyGameManager.enabled = false
        // RoomGame only closes the H5 game if this game id is still the current one.
        RoomGame.closeIfCurrent(OpenType.H5.type, gameId)
        gameUrl = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置弹窗大小与位置
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // 背景不变暗
        window?.setDimAmount(0f)
        // 最大化
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // 设置弹窗位置
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(0f)


        // Outside touches do not cancel the dialog; it closes through ivClose, the bridge methods
        // or the key listener.
        dialog?.setCanceledOnTouchOutside(false)

        //非当前h5
        if (RoomGame.visibleState.value) {
            // Only when the game area is visible at view creation, this collects the game type in
            // the fragment's lifecycleScope. It closes the dialog as soon as a type other than H5
            // becomes current.
            lifecycleScope.launch {
                RoomGame.gameTypeState.collect {
                    if (it != OpenType.H5.type) {
                        // Allows state loss because the emission can arrive after the fragment's
                        // state has been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Every read goes through webViewLazy, so the first read creates the WebView.
     */
    val webView: WebView
        get() = webViewLazy.value

    override fun onStart() {
        super.onStart()
        // Keeps a minimized dialog hidden after DialogFragment.onStart shows it again.
        if (hideOnStart) {
            dialog?.hide()
        }
    }

    /**
     * Holds the page's last value sent through isSupportMiniSize; it is written from the bridge
     * thread.
     */
    private var supportMiniSize: Boolean = false

    /**
     * Does nothing when the fragment has no activity. Otherwise it posts, on the UI thread, a
     * MinimizeCallback for the H5 game whose lambda hides the dialog when given true and shows it
     * when given false.
     */
    fun minimize() {
        this@JoyGameDialog.activity?.runOnUiThread {
            RoomGame.minimumState.postValue(MinimizeCallback(OpenType.H5, gameId) {
                if (it) {
                    //最小化
                    try {
                        // The flag is updated before hide or show so that onStart agrees with the
                        // last request; exceptions from either call are only printed.
                        hideOnStart = true
                        dialog?.hide()
                    } catch (e: Exception) {
                        // 捕获错误
                        e.printStackTrace()
                    }
                } else {
                    //最大化
                    try {
                        hideOnStart = false
                        dialog?.show()
                    } catch (e: Exception) {
                        // 捕获错误
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    private inner class DefaultJoyGameHolder(private val activity: Activity) {
        @JavascriptInterface
        fun clickRecharge() {
            // clickRecharge and recharge open the same recharge dialog with identical arguments.
            RechargeDialogHolder.openRecharge(
                activity,
                needCheckFirst = true,
                "",
                "",
                true,
                fromPage = "click_game",
                source = "game"
            )
        }

        @JavascriptInterface
        fun recharge() {
            RechargeDialogHolder.openRecharge(
                activity,
                needCheckFirst = true,
                "",
                "",
                true,
                fromPage = "click_game",
                source = "game"
            )
        }

        /**
         * quit and newTppClose both post the dismissal to the WebView so it runs on the main thread.
         */
        @JavascriptInterface
        fun quit() {
            webView.post { dismissAllowingStateLoss() }
        }

        @JavascriptInterface
        fun newTppClose() {
            webView.post { dismissAllowingStateLoss() }
        }

        @JavascriptInterface
        fun openUserTaskActivity() {
            activity.startActivity(Intent(activity, UserTaskActivity::class.java))
        }

        @JavascriptInterface
        fun openDiamondTransitionDialog() {
            val act = activity
            // A FragmentActivity is needed for its fragment manager; with any other activity
            // nothing is shown.
            if (act !is FragmentActivity) return
            GameDiamondExchangeDialog().show(act.supportFragmentManager, "GameDiamondExchangeDialog")
        }

        @JavascriptInterface
        fun gameMinimize() {
            this@JoyGameDialog.minimize()
        }

        @JavascriptInterface
        fun onGameStatusChange(json: String) {
            // If the JSON cannot be parsed, the error is printed and the call returns without
            // closing the dialog; any successful parse leads to dismissal.
            val h5ProgressInfo = try {
                GsonHolder.gson.fromJson(json, H5ProgressInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // Posted to the WebView so the dismissal runs on the main thread instead of the bridge
            // thread.
            webView.post {
                dismissAllowingStateLoss()
            }
        }

        @JavascriptInterface
        fun onMessage(source: String?, data: String?) {
            // Passes this WebView together with the raw source and data strings to
            // HtmlMethodHandler.
            HtmlMethodHandler.handleBridgeCall(webView, source, data)
        }

        @JavascriptInterface
        fun isSupportMiniSize(support: Boolean) {
            supportMiniSize = support
        }

        @JavascriptInterface
        fun saveBase64ImageToGallery(base64String: String, imageName: String) {
            // Keeps only the last path segment, so "a/../b.png" becomes "b.png"; empty, "." and
            // ".." names are then rejected before anything is saved.
            val fileName = File(imageName).name
            if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                return
            }
            ImageUtil.saveImage(this.activity, base64String, fileName)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Always registers under the tag JoyGameDialog and ignores the tag that is passed in.
        super.show(manager, "JoyGameDialog")
    }

    companion object
}
