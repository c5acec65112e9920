package com.fensara.live.biz.live.call.gift.widget

import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.strings.StringsHelper

// Kind 0 ticks the ask-gift countdown once a second; any other kind repeats every 30 seconds.
class SendCountdownTask(private val callVM: GiftCallVM, private val roomInfoWidget: RoomInfoWidget, private val kind: Int) : Runnable{
    override fun run() {
        when (kind) {
                // Reads the remaining time once per tick; at zero or below it hides the ask-gift
                // group and clears instead of rescheduling, which ends the loop.
                0 -> run {
                    val widget = roomInfoWidget
                    val remaining = callVM.getRemainingSeconds()
                    if (remaining <= 0L) {
                        widget.groupAskGift.setVisibleOrGone(false)
                        callVM.reset()
                    } else {
                        // With 7 seconds left the placeholder receives "7s".
                        val text = StringsHelper.getString("send_countdown").format("${remaining}s")
                        widget.btnSendAskGift.text = text
                        // Reposts the widget's own task rather than this instance, so that task
                        // must be kind 0 for the countdown to keep ticking.
                        widget.mHandler.postDelayed(widget.askGiftCountdownTask, 1000)
                    }
                }
                else -> {
                    val widget = roomInfoWidget
                    // Refreshes the call room (its charm), then reposts charmTask, so the 30 second
                    // cycle repeats as long as charmTask is this kind.
                    callVM.fetchGiftCallRoom()
                    widget.mHandler.postDelayed(widget.charmTask, 30000)
                }
            }
    }
}
