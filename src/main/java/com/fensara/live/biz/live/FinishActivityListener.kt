/*
 * Closes the live room activity on every call, whatever flag is passed.
 */
package com.fensara.live.biz.live

class FinishActivityListener(private val activity: LiveRoomActivity) : (Boolean) -> Unit {

    override fun invoke(finish: Boolean) {
        activity.finish()
    }

}
