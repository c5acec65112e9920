/*
 * When the gift dialog is shown, it logs the event and raises the chat pad's list to the 200dp top
 * margin; dismissal lowers it again.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.content.DialogInterface

import com.fensara.live.utils.LogUtil

class GiftShowListener(
    val widget: GiftWidget
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        LogUtil.getInstance().error("showGiftDialog", "setOnShowListener......")
        widget.chatPadWidget.adjustTopMargin(true)
    }
}
