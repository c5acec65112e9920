/*
 * Queues gift animations from the first message of a gift package on SvgPlayQueueManager, one
 * entry per unit of gift.amount, and skips gifts sent by the current account. A video with a
 * non-empty url and md5 takes priority and ends handling; otherwise a non-empty animation string
 * is queued. Packages without a message, contentObj or liveGiftVO are ignored.
 */
package com.live.chat_pad

import android.text.TextUtils
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.manager.SvgPlayQueueManager

object InitEventGiftLambda : (LiveRoomGiftMsgPkg) -> Unit {

    override fun invoke(pkg: LiveRoomGiftMsgPkg) {
        val msg = pkg.message?.firstOrNull()
        // An absent message gives an empty sender id, but gift is then null too, so nothing plays.
        val fromUserId = if (msg != null) msg.fromUserId else ""
        val gift = msg?.contentObj

        if (gift != null && gift.liveGiftVO != null) {
            // 1) štandardný video‑gift
            val video = gift.liveGiftVO?.animationVideo
            if (video != null && !TextUtils.isEmpty(video.url) && !TextUtils.isEmpty(video.md5)) {
                // For example, amount 3 from another user enqueues three beans, while an amount of
                // zero or less enqueues none.
                repeat(gift.amount) {
                    if (fromUserId != AccountModel.userId) {
                        val bean = AnimatePlayBean().apply {
                            animationVideo = video
                        }
                        SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                    }
                }
                return
            }

            // 2) svg/plain animation gift
            if (!TextUtils.isEmpty(gift.liveGiftVO!!.animation)) {
                repeat(gift.amount) {
                    if (fromUserId != AccountModel.userId && !TextUtils.isEmpty(
                            gift.liveGiftVO!!.animation
                        )
                    ) {
                        val bean = AnimatePlayBean().apply {
                            roomId = gift.liveGiftVO!!.animation
                        }
                        SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                    }
                }
            }
        }
    }
}
