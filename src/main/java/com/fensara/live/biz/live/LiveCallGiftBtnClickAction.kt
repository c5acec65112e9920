/*
 * Wraps the activity's gift-call click handler as a no-argument callback.
 */
package com.fensara.live.biz.live

class LiveCallGiftBtnClickAction(private val receiver: LiveRoomActivity) : () -> Unit {

    override fun invoke() {
        receiver.onGiftCallClick()
    }

}
