/*
 * Runs the app_launch scene with one fetch: once it ends, later resumes skip fetching, and
 * onAllLoaded fires when the controller is enabled and the queue is empty.
 */
package com.fensara.live.biz.live.reach

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.fensara.live.biz.live.ReachInfo
import java.util.concurrent.atomic.AtomicInteger

class LiveReachOnceDialogController(lifecycleOwner: LifecycleOwner, activity: ComponentActivity) :
    LiveReachDialogController("app_launch", lifecycleOwner, activity, LiveReachDialogController.DefaultDialogFactory(activity)) {
    private val pendingLoads: AtomicInteger
    var onAllLoaded: (() -> Unit)? = null

    init {
        // One fetch outstanding; the fetch's success or failure brings the count to zero.
        pendingLoads = AtomicInteger(1)
    }

    private fun tryComplete() {
        // enabled is checked first: base init calls scheduleCheck before pendingLoads is assigned,
        // and enabled is false then.
        if (enabled && pendingInfos.isEmpty() && pendingLoads.get() <= 0) {
            // done
            onAllLoaded?.invoke()
        }
    }

    override fun shouldSkipFetch(): Boolean {
        return pendingLoads.get() <= 0
    }

    override fun onFetchFailed() {
        pendingLoads.decrementAndGet()
        tryComplete()
    }

    override fun onReachInfosLoaded(list: List<ReachInfo>) {
        super.onReachInfosLoaded(list)
        pendingLoads.decrementAndGet()
        // A non-empty list completes later, through scheduleCheck after the last item is
        // dismissed.
        if (list.isEmpty()) {
            tryComplete()
        }
    }

    override fun scheduleCheck(delay: Long) {
        super.scheduleCheck(delay)
        tryComplete()
    }
}
