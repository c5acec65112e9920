/*
 * Toggle callback for auto-join: it stores the new flag on the fragment, logs it, shows an open or
 * close confirmation as a toast, and returns the stored value to the caller.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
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
        ToastUtils.show(StringsHelper.getString(if (fragment.autoJoinEnabled) "open_done" else "close_done"))
        return fragment.autoJoinEnabled
    }
}
