/*
 * Runs when the gift dialog opens. It logs the show and calls updateChatPadMargin(true), the
 * counterpart of GiftDismissListener's false call.
 */
package com.fensara.live.biz.live.game

import android.content.DialogInterface
import com.fensara.live.utils.LogUtil

class GiftShowListener(private val fragment: GameRoomFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        LogUtil.getInstance().error("showGiftDialog", "setOnShowListener......")
        fragment.updateChatPadMargin(true)
    }
}
