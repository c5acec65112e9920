/*
 * Shows a kicked message's text as a toast; a null message shows nothing.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomKickedMsg
import com.fensara.live.utils.ToastUtils

/**
 * Show toast when party kicked message received.
 */
object KickedToast : (PartyRoomKickedMsg) -> Unit {
    override fun invoke(msg: PartyRoomKickedMsg) {
        msg.msg?.let { ToastUtils.showToast(it) }
    }
}
