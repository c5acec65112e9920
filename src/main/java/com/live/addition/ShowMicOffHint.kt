/*
 * Refreshes the mic-off countdown while the hint group is visible; once it reaches zero, it sets
 * micOpenFlow to true.
 */
package com.live.addition

import android.view.View

suspend fun showMicOffHint(fragment: AnchorLiveAdditionFragment) {
    if (fragment.binding.microOffInclude.root.visibility == View.VISIBLE) {
        val result = fragment.liveRoomViewModel.roomInfo.value
        val roomItem = result?.data
        val roomMicInfoResp = roomItem?.roomMicInfoResp
        val micOffCountdown = fragment.updateMicOffCountdown(roomMicInfoResp)
        if (micOffCountdown == 0L) {
            val haveOpenMicListener =
                fragment.streamViewModel.micOpenFlow.value
            // Emitting only while the flow holds false avoids sending true again.
            if (!haveOpenMicListener) {
                fragment.streamViewModel.micOpenFlow.emit(true)
            }
        }
    }
}
