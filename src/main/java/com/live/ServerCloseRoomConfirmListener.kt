/*
 * Ignores the confirmation result and always hands the activity a CloseRoomInfo built with false,
 * false, null, true.
 */
package com.live

import com.live.bean.CloseRoomInfo

/**
 * Closes the room after the server-side close was confirmed.
 */
internal class ServerCloseRoomConfirmListener(private val owner: AnchorLiveRoomActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        owner.viewModel.closeRoomInfo.value = CloseRoomInfo(false, false, null, true)
    }
}
