/*
 * Reacts to a video call status from the live room. Status 0 saves the room as pending in
 * VideoCallBlockManager and exits it. Any other value, null included, stops and hides the
 * call-gift animation and shows the gift view, first opening the recharge dialog for -1.
 */
package com.fensara.live.biz.live

import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.recharge.RechargeDialogHolder

/**拦截视频通话事件*/
class BlockVideoCallHandler(private val activity: LiveRoomActivity) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        if (status != null && status == 0) {
            /*记录待处理的直播间并退出*/
            VideoCallBlockManager.pendingItem = activity.roomInfo
            // Returning here skips the animation reset below.
            activity.exitRoom(9, false)
            return
        }
        if (status == -1) {
            /*余额不足时打开充值框*/
            RechargeDialogHolder.showRechargeDialog(
                activity,
                false,
                "",
                "",
                true,
                "auto_not_enough_gift_call"
            )
        }
        /*兜底*/
        activity.binding.svgaLiveCallGift.stopAnimation(true)
        activity.binding.svgaLiveCallGift.setVisibleOrGone(false)
        activity.binding.svgGift.setVisibleOrGone(true)
        return
    }
}
