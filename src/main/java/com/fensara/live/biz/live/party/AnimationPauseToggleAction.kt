/*
 * Toggle callback for the fragment's animation pause flag: it sets the flag, reports it under the
 * gift effect log type, and shows an open or close confirmation as a toast.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.live.logger.BtnStatusEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.ToastUtils

class AnimationPauseToggleAction(private val fragment: PartyRoomFragment) : (Boolean) -> Boolean {
    override fun invoke(isClosed: Boolean): Boolean {
        // The flag is the inverse of isClosed, so an input of false leaves animationPaused true.
        fragment.animationPaused = !isClosed
        // The status is logged as 1 when paused and as 0 otherwise.
        LiveLogHelper.getInstance().reportStatus(
            LiveLogType.GiftEffectControl,
            BtnStatusEventData(if (fragment.animationPaused) 1 else 0)
        )
        ToastUtils.show(StringsHelper.getString(if (fragment.animationPaused) "open_done" else "close_done"))
        return fragment.animationPaused
    }
}
