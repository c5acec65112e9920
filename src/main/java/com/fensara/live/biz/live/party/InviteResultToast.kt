/*
 * Shows an invite result's text as a toast; a result with a null message shows nothing.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomInviteResultMsg
import com.fensara.live.utils.ToastUtils

/**
 * Show the party invite result message as a toast.
 */
object InviteResultToast : (PartyRoomInviteResultMsg) -> Unit {
    override fun invoke(msg: PartyRoomInviteResultMsg) {
        msg.msg?.let { ToastUtils.showToast(it) }
    }
}
