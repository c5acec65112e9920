/*
 * Drives the progress value of its DefaultWebview and forwards chrome callbacks into that view's
 * relays. Progress is not copied from WebView: the first progress callback starts a ValueAnimator
 * easing from 0 to 80 over two seconds, and the first report of 100 animates from the current
 * loadProgress to 100 in half a second, each frame going to DefaultWebviewAnimationListener.
 * Titles and custom-view show and hide become PageEvent and CustomViewEvent emissions. File
 * chooser requests first ask for media permissions through RxPermissions, then launch the system
 * chooser from the hosting activity.
 */
package com.fensara.live.biz.reader.webview

import android.Manifest
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.galderen.base.FLog
import com.galderen.base.rxjava.BaseObserver
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.reader.mvp.ReaderActivity
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers

internal class ProgressChromeClient(val defaultWebview: DefaultWebview) :
    WebChromeClient() {
    /**
     * This flag and finished are never reset in this class, so each animation runs once for the
     * client's lifetime, not once per page.
     */
    var firstProgress = true

    fun animateProgress(startProgress: Int, targetProgress: Int, duration: Long) {
        // The old animator is cancelled and stripped of listeners so it stops pushing values that
        // would fight the new one.
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
            progressAnimator!!.removeAllUpdateListeners()
        }
        progressAnimator = ValueAnimator.ofInt(startProgress, targetProgress)
        progressAnimator!!.addUpdateListener(DefaultWebviewAnimationListener(this))
        val interpolator = AccelerateDecelerateInterpolator()
        progressAnimator!!.interpolator = interpolator
        progressAnimator!!.duration = duration
        progressAnimator!!.start()
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        FLog.i("webview", "create window.")
        // The default implementation returns false, so no new window is created.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (firstProgress) {
            firstProgress = false
            animateProgress(NO_PROGRESS, 80, 2000)
        }
        if (newProgress == 100 && !finished) {
            finished = true
            // Starts from whatever loadProgress holds, e.g. 45 animates 45 to 100 over 500 ms;
            // loadProgress must be non-null here.
            animateProgress(defaultWebview.loadProgress!!.get(), 100, 500)
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onHideCustomView() {
        defaultWebview.customViewRelay.accept(DefaultWebview.CustomViewEvent(false, null))
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        val event = DefaultWebview.PageEvent(view.url, false, DefaultWebview.PageEvent.TITLE)
        event.title = title
        defaultWebview.pageEventRelay.accept(event)
        super.onReceivedTitle(view, title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        defaultWebview.customViewRelay.accept(DefaultWebview.CustomViewEvent(true, view))
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // API 33 and above need the media read permissions; older versions use storage read and
        // write.
        val permissions: Array<String> = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // The view's context must be a FragmentActivity for RxPermissions; the cast throws
        // otherwise.
        RxPermissions(defaultWebview.context as FragmentActivity).request(*permissions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
            override fun onNext(o: Boolean) {
                if (o) {
                    // 跳转到系统的文件管理器
                    val wb: DefaultWebview = defaultWebview
                    // The previous pending request is completed with null so only the new callback
                    // stays open.
                    if (wb.filePathCallback != null) {
                        wb.filePathCallback!!.onReceiveValue(null)
                        wb.filePathCallback = null
                    }
                    wb.filePathCallback = filePathCallback
                    val intent = fileChooserParams.createIntent()
                    try {
                        // Launches with request code 1 from whichever of the two activity types
                        // hosts the view.
                        if (wb.context is HomeActivity) {
                            (wb.context as HomeActivity).startActivityForResult(intent, 1)
                        } else {
                            (wb.context as ReaderActivity).startActivityForResult(intent, 1)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle the chooser intent: the request is cancelled with null
                        // and a toast shown.
                        wb.filePathCallback?.onReceiveValue(null)
                        wb.filePathCallback = null
                        ToastUtils.show(StringsHelper.get("cannot_open_file"))
                    }
                } else {
                    // Permission denied: the request is cancelled the same way.
                    filePathCallback.onReceiveValue(null)
                    ToastUtils.show(StringsHelper.get("cannot_open_file"))
                }
            }

            override fun onError(e: Throwable) {
                filePathCallback.onReceiveValue(null)
                ToastUtils.show(StringsHelper.get("cannot_open_file"))
            }
        })
        // True tells WebView this client owns filePathCallback, which every branch above
        // eventually answers.
        return true
    }

    companion object {
        const val NO_PROGRESS = 0
    }

    /**
     * Kept so a later animateProgress call can cancel the running animation.
     */
    var progressAnimator: ValueAnimator? = null
    var finished = false
}
