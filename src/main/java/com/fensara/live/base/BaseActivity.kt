/*
 * An abstract base activity that opens and closes page-view log entries, handles the back button
 * and sets up the window. The pvLogState field gates logging. logPvEntry, called from onCreate and
 * onStart, opens a page only when the state is not positive and then sets it to 1000. onPause, and
 * a finishing back press, end the page and reset the state to -1, so a screen that returns through
 * onStart logs a fresh Start entry. When finishOnBack is false, the back button exits the app only
 * on a second press within exitIntervalMs; otherwise it shows a toast.
 */
package com.fensara.live.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.App
import com.fensara.live.biz.live.logger.LivePvLogManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.EntryType
import com.fensara.live.utils.logger.ExitType
import com.fensara.live.utils.logger.PvActivityLogManager

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Positive (1000) while a page view is open in both loggers, -1 when none is open; it stops a
     * second entry from being logged before the current page ends.
     */
    var pvLogState = -1

    /**
     * Time of the last back press in epoch milliseconds; at 0 the first press always falls outside
     * the window and only shows the toast.
     */
    var lastBackPressTime: Long = 0

    var exitIntervalMs = 2000

    /**
     * When true, back finishes the activity normally instead of using the double-press exit;
     * BindingBaseActivity sets this in its onCreate.
     */
    var finishOnBack: Boolean = false

    var currentActivity: BaseActivity? = null

    /**
     * Set by screens that style the status bar themselves after onCreate.
     */
    @JvmField
    var customStatusBar: Boolean = false
    /**
     * Alias with no storage of its own: reads and writes go straight to customStatusBar.
     */
    var transparentStatusBar: Boolean
        get() = customStatusBar
        set(value) {
            customStatusBar = value
        }

    /**
     * Set by screens whose content draws under a see-through status bar.
     */
    @set:JvmName("setImmersiveStatusBar")
    var immersive: Boolean = false
        set(value) {
            field = value
            // Applied at once on every assignment, not deferred to a lifecycle callback.
            StatusBarHelper.setImmersive(this, value)
        }

    fun logPvEntry(entryType: EntryType) {
        // Because onCreate sets the state to 1000, the onStart call that follows it returns here,
        // so a new screen logs one entry, not two.
        if (pvLogState > 0) return
        val pageName = javaClass.name
        PvActivityLogManager.startPage(entryType, pageName)
        pvLogState = 1000
        // The two loggers can record different names: PvActivityLogManager always gets the class
        // name, while LivePvLogManager gets getPageName(), which subclasses may override.
        LivePvLogManager.trackPageView(getPageName(), null)
    }

    @Override
    override fun onBackPressed() {
        if (finishOnBack) {
            // The activity finishes first, and the open page, if any, is closed with the Back exit
            // type.
            super.onBackPressed()
            val exitType = ExitType.Back
            if (pvLogState > 0) {
                PvActivityLogManager.endCurrentPage(exitType)
                LivePvLogManager.endCurrentPage()
                pvLogState = -1
            }
            return
        }
        // Example with the 2000 ms default: a previous press at t=10000 and now t=11500 gives
        // 12000 > 11500, so the app exits; at t=12500 the toast shows instead.
        if (lastBackPressTime + exitIntervalMs > System.currentTimeMillis()) {
            App.exitApp()
        } else {
            ToastUtils.showToast(StringsHelper.get("press_one_more_time_to_exit"))
        }
        // Updated on both branches, so each press that only shows the toast starts a new window.
        lastBackPressTime = System.currentTimeMillis()
    }

    @Override
    override fun onPause() {
        super.onPause()
        val exitType = ExitType.Pause
        if (pvLogState > 0) {
            PvActivityLogManager.endCurrentPage(exitType)
            LivePvLogManager.endCurrentPage()
            pvLogState = -1
        }
    }

    /**
     * Defaults to getStatPageName(), which defaults to the class name; a subclass can override
     * either one.
     */
    open fun getPageName(): String = getStatPageName()

    // The page name under the name some screens override
    open fun getStatPageName(): String = javaClass.name

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logPvEntry(EntryType.New)
        currentActivity = this

        //将屏幕设置为常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Dark icons pair with the white status bar color set below.
        StatusBarHelper.setDarkStatusIcons(window, true)
        //设置statusbar颜色
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.color_ffffff))
    }

    @Override
    override fun onStart() {
        super.onStart()
        logPvEntry(EntryType.Start)
    }
}
