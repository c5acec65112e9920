/*
 * When the gift dialog it is attached to appears, logs an error-level line and asks the activity
 * to adjust its stream top margin.
 */
package com.fensara.live.biz.live

import android.content.DialogInterface

import com.fensara.live.utils.LogUtil

class GiftDialogShowListener(private val activity: LiveRoomActivity) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        LogUtil.getInstance().error("showGiftDialog", "setOnShowListener......")
        activity.adjustStreamTopMargin(true)
    }
}
