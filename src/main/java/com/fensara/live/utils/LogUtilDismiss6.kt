/*
 * When the log popup closes, this clears LogUtil.popupView so later log calls stop refreshing the
 * dismissed view. logUtil must be assigned before the dismissal.
 */
package com.fensara.live.utils

import android.widget.PopupWindow

class LogUtilDismiss6 : PopupWindow.OnDismissListener {
    
    lateinit var logUtil: LogUtil
    
    override fun onDismiss() {
        logUtil?.run {
            logUtil.popupView = null
        }
    }
}
