/*
 * Shows the text of a kicked message as a toast, and skips messages whose text is null.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomKickedMsg
import com.fensara.live.utils.ToastUtils

private object PartyRoomKickToast : (PartyRoomKickedMsg) -> Unit {
    override fun invoke(msg: PartyRoomKickedMsg) {
        msg.msg?.let { ToastUtils.showToast(it) }
    }
}
