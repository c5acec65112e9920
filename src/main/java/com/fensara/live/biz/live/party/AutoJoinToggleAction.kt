/*
 * Toggle callback for auto-join: it stores the new flag on the fragment, logs it, shows an open or
 * close confirmation through ATEcbd_2.yppz, and returns the stored value to the caller.
 */
package com.fensara.live.biz.live.party

import androidx.constraintlayout.core.parser.ATEcbd_2
import com.fensara.live.biz.live.logger.BtnStatusEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.ToastUtils

class AutoJoinToggleAction(private val fragment: PartyRoomFragment) : (Boolean) -> Boolean {
    override fun invoke(isClosed: Boolean): Boolean {
        // The flag is the inverse of the input, so passing true turns auto-join off and passing
        // false turns it on.
        fragment.autoJoinEnabled = !isClosed
        LiveLogHelper.getInstance().reportStatus(
            LiveLogType.WinningMsgControl,
            BtnStatusEventData(if (fragment.autoJoinEnabled) 1 else 0)
        )
        ATEcbd_2.yppz(
            if (fragment.autoJoinEnabled) "open_done" else "close_done",
            "getString(if (this) Stri\u2026lse StringKey.close_done)",
            ToastUtils
        )
        return fragment.autoJoinEnabled
    }
}
