/*
 * Switches the live room between the anchor-away cover and the normal view and times how long the
 * anchor is away. On a leave, it stores the start time, logs a pause view and loads the room cover
 * into the away layer. On a return, it logs the elapsed pause and resets the timer to 0, so
 * RoomLeaveLifecycleObserver will not log that pause again.
 */
package com.fensara.live.biz.live

import android.os.SystemClock
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.logger.DurationEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class RoomLeaveStateHandler(private val activity: LiveRoomActivity) : (Boolean) -> Unit {

    override fun invoke(anchorLeave: Boolean) {
        if (anchorLeave) {
            // elapsedRealtime is monotonic, so the measured duration is not affected by wall-clock
            // changes.
            activity.lastActionTime = SystemClock.elapsedRealtime()
            LiveLogHelper.getInstance().logEvent(LiveLogType.LivePauseView)
            val room = activity.roomInfo
            GiftCallManager.log("leaving cover : ${room?.cover}")
            val request = GlideApp.with(activity.currentActivity!!)
                .load(room?.cover)
                .placeholder(R.drawable.iblink_item_image_load_bg)
            request.into(activity.binding.leaveCover)
        } else {
            // Skips logging when no pause was started, for example a return signal with no leave
            // before it.
            if (activity.lastActionTime > 0) {
                LiveLogHelper.getInstance()
                    .log(
                        LiveLogType.LivePauseDuration,
                        DurationEventLog(
                            null,
                            null,
                            SystemClock.elapsedRealtime() - activity.lastActionTime
                        )
                    )
                activity.lastActionTime = 0
            }

        }
        // The away layer's visibility follows the flag on every call, whichever branch ran.
        activity.binding.anchorLeaveLayer.setVisibleOrGone(anchorLeave)
    }

}
