package com.fensara.live.biz.live

import android.view.View

internal class BroadcastLeaveListener(private val activity: LiveRoomActivity) : (LiveAnchorLeaveMsgPkg) -> Unit {
    override fun invoke(msg: LiveAnchorLeaveMsgPkg) {
        activity.roomInfo?.let {
            // When no room info is held, no channel filter is applied. The room keeps the host's
            // state, which refreshPrivateCall reads on every chat message.
            if (msg.channelId != it.channelId) return
            it.leave = msg.isLeave
        }
        if (msg.isLeave) {
            activity.roomLeaveRelay.accept(true)
            // Every leave message except type 118 schedules the broadcast-leave task three seconds
            // later; a later non-leave message cancels it.
            if (msg.messageType != 118) {
                activity.uiHandler?.postDelayed(activity.broadcastLeaveTask, 3000)
                return
            }
            // Only private rooms go on to show the call animation.
            if (activity.roomInfo?.roomType != "private") {
                return
            }
            activity.baseChatPadViewModel?.onResume()
            activity.uiHandler?.removeCallbacks(activity.callNoticeTask)
            // A user that is not in the linked list, or a null list, yields null.
            val fromUser = msg.linkUserData?.firstOrNull { msg.fromUserId == it.userId }
            val toUser = msg.linkUserData?.firstOrNull { msg.toUserId == it.userId }
            activity.privateCallView?.showAnimate(
                fromUser?.avatarThumbUrl ?: fromUser?.avatarUrl,
                fromUser?.gender,
                toUser?.avatarThumbUrl ?: toUser?.avatarUrl,
                toUser?.gender,
                false
            )
        } else {
            // This cancels a pending leave task, so a quick rejoin within three seconds never runs
            // it.
            activity.uiHandler?.removeCallbacks(activity.broadcastLeaveTask)
            activity.roomLeaveRelay.accept(false)
            activity.privateCallView?.visibility = View.GONE
        }
    }
}
