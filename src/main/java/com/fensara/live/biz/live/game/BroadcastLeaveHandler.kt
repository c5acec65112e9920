/*
 * Handles anchor leave and rejoin packets for the fragment's room by pushing the state to its
 * leave relay and scheduling or cancelling delayed tasks on its handler.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.LiveAnchorLeaveMsgPkg
import com.fensara.live.utils.LogUtil

/**
 * Reacts to the anchor leaving or rejoining the current room.
 */
class BroadcastLeaveHandler(
    private val fragment: GameRoomFragment,
) : (LiveAnchorLeaveMsgPkg) -> Unit {
    override fun invoke(pkg: LiveAnchorLeaveMsgPkg) {
        val roomInfo = fragment.roomInfo
        // A packet for another channel is ignored, but while roomInfo is null every packet is
        // handled.
        if (roomInfo != null && pkg.channelId != roomInfo.channelId) return
        LogUtil.getInstance()
            .error("GameRoomFragment", "onBroadcastLeave===$pkg")
        if (pkg.isLeave) {
            fragment.leaveRelay.accept(true)
            // For leave types other than 118, broadcastLeaveTask runs 3000 ms later unless a
            // rejoin cancels it first.
            if (pkg.messageType != 118) {
                fragment.handler?.postDelayed(
                    fragment.broadcastLeaveTask.value,
                    3000L,
                )
                return
            }
            // Type 118 resumes notices and drops the pending call notice task only in a private
            // room; a null roomInfo also returns here.
            if (!fragment.roomInfo?.roomType.equals("private")) return
            fragment.chatPadViewModel?.resumeNotices()
            fragment.handler?.removeCallbacks(fragment.callNoticeTask.value)
        } else {
            fragment.handler?.removeCallbacks(fragment.broadcastLeaveTask.value)
            fragment.leaveRelay.accept(false)
        }
    }
}
