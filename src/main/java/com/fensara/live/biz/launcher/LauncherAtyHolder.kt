/*
 * Runs the launcher screen's exit steps on shared state. Until ready is set, each step re-posts
 * itself on the Android main thread every second. After that it leaves LauncherActivity for the
 * home or Google login screen. While configLoading is true, the guide and network-error steps only
 * raise a pending flag. StartLoadDynamicConfigListener then clears configLoading and calls the
 * waiting step again. binding and mActivity must be assigned before any step acts.
 */
package com.fensara.live.biz.launcher

import android.content.Intent
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.AppRuntime
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.databinding.ActivityLauncherBinding
import com.fensara.live.framework.start.Project
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.uc.common.util.net.NetworkUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Shared state for the launcher steps; LauncherStepRunnable takes a step number (0 to 4), and
 * steps 1, 2 and 4 re-post themselves through it.
 */
class LauncherAtyHolder {
    lateinit var binding: ActivityLauncherBinding
    /**
     * Every step starts, animates and finishes this activity, so it must be set before any step
     * gets past its ready check.
     */
    lateinit var mActivity: LauncherActivity
    var loadDisposable: Disposable? = null
    var taskDisposable: Disposable? = null
    /**
     * While false, steps 1, 2 and 4 re-post themselves every second instead of acting.
     */
    var ready = false
    /**
     * Set when showUserGuide has to wait for config; the config listener checks it first, so a
     * waiting guide wins over a waiting error step.
     */
    var pendingGuide = false
    /**
     * Set when showNetworkErrorAndLogin has to wait for config; the listener resumes that step
     * only when pendingGuide is false.
     */
    var pendingNavigation = false
    /**
     * Starts true, so the guide and error steps defer until the listener reports success or
     * failure; navigateNext ignores it.
     */
    var configLoading = true
    var project: Project? = null

    companion object {
        /**
         * Step 1: toasts the reason, then always goes to the Google login screen.
         */
        @JvmStatic
        fun showNetworkErrorAndLogin(holder: LauncherAtyHolder) {
            // Not ready yet: try this step again in a second
            if (!holder.ready) {
                val runnable = LauncherStepRunnable(holder, 1)
                AndroidSchedulers.mainThread().scheduleDirect(runnable, 1, TimeUnit.SECONDS)
                return
            }
            // Dynamic config still loading: its listener resumes this step
            if (holder.configLoading) {
                holder.pendingNavigation = true
                return
            }
            // A connected device that still reached this step gets the server message; an offline
            // one gets the no-internet message.
            val text = if (NetworkUtil.isNetworkConnected()) {
                StringsHelper.getString("unable_to_connect_server")
            } else {
                StringsHelper.getString("no_internet")
            }
            ToastUtils.showCenterToast(App.instance!!, text, 1)
            val context = holder.mActivity
            val intent = Intent(context, GoogleLoginActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            context.finish()
        }
    }

    /**
     * Step 4: sends a logged-in user to HomeActivity and anyone else to GoogleLoginActivity, then
     * finishes the launcher, without waiting for dynamic config.
     */
    fun navigateNext() {
        if (!ready) {
            val runnable = LauncherStepRunnable(this, 4)
            AndroidSchedulers.mainThread().scheduleDirect(runnable, 1, TimeUnit.SECONDS)
            return
        }
        val nextActivityClass: Class<*> = if (AccountModel.isLoggedIn()) {
            HomeActivity::class.java
        } else {
            GoogleLoginActivity::class.java
        }
        val intent = Intent(mActivity, nextActivityClass)
        mActivity.startActivity(intent)
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        mActivity.finish()
    }

    /**
     * Step 2: records the guide as shown, fires the runtime start event if it has not fired yet,
     * then hands off to navigateNext.
     */
    fun showUserGuide() {
        if (!ready) {
            val runnable = LauncherStepRunnable(this, 2)
            AndroidSchedulers.mainThread().scheduleDirect(runnable, 1, TimeUnit.SECONDS)
            return
        }
        if (configLoading) {
            pendingGuide = true
            return
        }
        // Persisted before navigating, so the shown flag is set whichever screen comes next.
        SharedPreferenceUtil.putBoolean2(mActivity, "SUGAR_Setting", "USER_GUIDE_HAS_SHOWN", true)
        // The flag is set before the relay emits, so later passes skip the event while it stays
        // true.
        if (!AppRuntime.runtimeInitialized) {
            AppRuntime.runtimeInitialized = true
            EventCenter.networkRelay.accept(true)
        }
        navigateNext()
    }
}
