/*
 * Forwards face-tracking status changes to the player's callback on the Android main thread. The
 * callback is read only when the scheduled task runs, so if it is null by then, the update is
 * dropped.
 */
package com.live.stream.base

import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.nama.listener.FURendererListener
import io.reactivex.android.schedulers.AndroidSchedulers

class SetupLocalVideoListener(private val playImpl: AnchorLiveStreamPlayImpl) : FURendererListener {
    override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) {
        AndroidSchedulers.mainThread().scheduleDirect { playImpl.callback?.onTrackStatusChanged(status) }
    }
}
