/*
 * Callback that takes the unlock result of an ask-gift, restarting the call countdown on success
 * or putting the ask-gift back to tick again otherwise.
 */
package com.fensara.live.biz.live.call.gift.widget

import com.fensara.live.biz.live.LiveOnAskGiftMessagePkg

class AskGiftResultHandler(
    private val widget: RoomInfoWidget,
    private val askGift: LiveOnAskGiftMessagePkg
) : Function1<Boolean, Unit> {
  override fun invoke(unLock: Boolean) {
    if (unLock) {
      widget.callVM.reset()
      widget.callVM.startCountdown()
    } else {
      // keep the pending ask-gift and restart its countdown
      widget.callVM.pendingMessagePkg = askGift
      widget.mHandler.postDelayed(widget.askGiftCountdownTask, 1_000)
    }
  }
}
