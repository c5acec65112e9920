/*
 * Sends the requested camera state to the server together with the current mic state.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.cameraStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.channelName
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.micStatus
import com.fensara.live.utils.isSuccessful

internal suspend fun updateCameraStatus(isOpen: Boolean) {
    runCatching {
        LiveApiService.updateMediaStatus(channelName, micStatus, isOpen)
    }.onSuccess {
        // Both a successful response and data true are required, so on any other reply or a thrown
        // error cameraStatus keeps its old value.
        if (it.isSuccessful() && it.data == true) {
            cameraStatus = isOpen
        }
    }.onFailure {
        it.message
    }
}
