/*
 * Sends the requested mic state to the server together with the current camera state.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.cameraStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.channelName
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.micStatus
import com.fensara.live.utils.isSuccessful

internal suspend fun updateMicrophoneStatus(isOpen: Boolean) {
    runCatching {
        LiveApiService.updateMediaStatus(channelName, isOpen, cameraStatus)
    }.onSuccess {
        // micStatus changes only when the reply succeeds with data true, and a thrown error leaves
        // it unchanged.
        if (it.isSuccessful() && it.data == true) {
            micStatus = isOpen
        }
    }.onFailure {
        it.message
    }
}
