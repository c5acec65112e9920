package com.fensara.live.biz.home.main

import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.dialogs.PraiseDialog


/**
 * One runnable whose behaviour depends on mode: 0 shows the praise dialog, 1 opens the message
 * tab, and any other value opens it too.
 */
class HomeActivityRunnable constructor(private val activity: HomeActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The dialog needs a live window, so skip this if the activity is going away.
                if (activity.isFinishing || activity.isDestroyed) return
                val dialog = PraiseDialog(activity)
                dialog.show()
                // The listener is attached after show(); the preference below is written as soon
                // as the dialog shows, whatever the user clicks.
                dialog.clickListener = PraiseDialogClickListener(activity)
                // 下次不再显示评价弹框
                SharedPreferenceUtil.putBoolean2(activity, "SUGAR_Setting", "show_review_inapp", false)
            }
            1 -> {
                activity.selectTab("message")
            }
            else -> {
                activity.selectTab("message")
            }
        }

    }
}
