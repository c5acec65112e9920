/*
 * On click, writes the current account's userId to the in-app log at debug level under tag "info".
 * When there is no user info, the message is null and is logged as "null".
 */
package com.fensara.live.utils

import android.view.View
import com.fensara.live.biz.account.AccountModel

class LogUtilClick2 : View.OnClickListener {
    
    override fun onClick(v: View?) {
        val debugAccountId = AccountModel.getInstance().userInfo?.userId
        LogUtil.getInstance().debug("info", debugAccountId)
    }
}
