package com.fensara.live.biz.live

/**
 * Confirm of the anchor's ask for a video call gift: opens the room's gift-call flow, as the
 * gift-call button does.
 */
class ObserveEventAskGiftCallback(private val activity: LiveRoomActivity) : () -> Unit {
    override fun invoke() {
        activity.onGiftCallClick()
    }
}
