/*
 * Logs the last anchor-away duration when the live room activity is destroyed while a pause is
 * still open, which covers exits that RoomLeaveStateHandler never closed.
 */
package com.fensara.live.biz.live

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fensara.live.biz.live.logger.DurationEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class RoomLeaveLifecycleObserver(private val activity: LiveRoomActivity) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing itself first means this observer handles ON_DESTROY only once per
            // registration.
            activity.lifecycle.removeObserver(this)
            // A nonzero lastActionTime means a pause started but was never logged; for example, a
            // leave at 1000 ms and a destroy at 4000 ms log 3000 ms.
            if (activity.lastActionTime != 0L) {
                LiveLogHelper.getInstance().log(
                    LiveLogType.LivePauseDuration,
                    DurationEventLog(
                        null,
                        null,
                        SystemClock.elapsedRealtime() - activity.lastActionTime
                    )
                )
            }
        }
    }

}
