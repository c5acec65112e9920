/*
 * Reports a face-check status to the server and publishes the outcome on faceMonitorResultFlow,
 * then clears faceMonitoring and writes an OnCheckFaceLog entry. A successful response yields
 * ResultCode.Successful, while a failed response or any thrown Exception yields ResultCode.Error
 * with the same faceStatus. Collectors get a result whichever way the request ends.
 */
package com.live.stream

import com.live.web.AnchorLiveApiService
import com.fensara.live.biz.live.logger.FaceMonitorRequesting
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.NumExtData
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess

internal suspend fun AnchorStreamViewModel.faceMonitorTask(channelId: String, faceStatus: Int) {
    try {
        val response = AnchorLiveApiService.setFaceStatus(
            channelId,
            faceStatus
        )
        if (response.isSuccess()) {
            faceMonitorResultFlow.emit(
                Result(
                    faceStatus,
                    ResultCode.Successful
                )
            )
        } else {
            faceMonitorResultFlow.emit(
                Result(
                    faceStatus,
                    ResultCode.Error
                )
            )
        }
        // Cleared before logging, so the log entry records isRequesting as false.
        faceMonitoring = false
        LiveLogHelper.get().logEventWithExtras(
            LiveLogType.OnCheckFaceLog,
            FaceMonitorRequesting(isRequesting = faceMonitoring),
            NumExtData(
                data = faceStatus
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Thrown errors are reported exactly like a rejected response, so collectors cannot tell
        // the two apart.
        faceMonitorResultFlow.emit(
            Result(
                faceStatus,
                ResultCode.Error
            )
        )
        faceMonitoring = false
        LiveLogHelper.get().logEventWithExtras(
            LiveLogType.OnCheckFaceLog,
            FaceMonitorRequesting(isRequesting = faceMonitoring),
            NumExtData(
                data = faceStatus
            )
        )
    }
}
