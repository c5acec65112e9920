/*
 * Runs a LiveRoomTaskRunnable for the activity on its UI thread, so it can be invoked from any
 * thread.
 */
package com.fensara.live.biz.live

class GiftCallSvgaEndAction(private val receiver: LiveRoomActivity) : () -> Unit {

    override fun invoke() {
        receiver.runOnUiThread(LiveRoomTaskRunnable(receiver, 7))
    }

}
