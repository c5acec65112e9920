/*
 * Ignores its Boolean argument and schedules a PresenterViewRunnable for the presenter, with
 * argument 0, on the main thread.
 */
package com.fensara.live.biz.live.walls

import io.reactivex.android.schedulers.AndroidSchedulers

class EventCenterReceiver(private val presenter: SingleLiveWallPresenter) : (Boolean) -> Unit {
    override operator fun invoke(noUsed: Boolean) {
        AndroidSchedulers.mainThread().scheduleDirect(PresenterViewRunnable(presenter, 0))
    }
}
