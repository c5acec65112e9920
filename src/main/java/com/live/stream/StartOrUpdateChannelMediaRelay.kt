/*
 * Fetches relay tokens for the source and destination channels. It then sets 640x360 encoding and
 * starts the media relay to the destination channel on the live player. A missing token or any
 * exception other than cancellation shows an error toast and drops the PK status back to NO_START.
 */
package com.live.stream

import com.live.pk.PKStatus
import com.live.web.AnchorLiveApiService
import com.fensara.live.utils.ToastUtils
import io.agora.rtc2.video.VideoEncoderConfiguration
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun AnchorStreamFragment.startOrUpdateChannelMediaRelay(srcChannelId: String, destChannelId: String) {
    try {

        val body = AnchorLiveApiService.getRelayToken(srcChannelId, destChannelId)

        // Checking both tokens here is what lets the non-null assertions below hold.
        if (body.data?.srcToken == null || body.data?.destToken == null) {
            ToastUtils.showToast("rtcToken error")
            pkViewModel.pkStatus.value = PKStatus.NO_START
            return
        }
        streamViewModel.livePlayer?.setEncoderDimensions(VideoEncoderConfiguration.VD_640x360)
        streamViewModel.livePlayer?.startMediaRelay(
            destChannelId,
            body.data?.destToken!!,
            body.data?.srcToken!!
        )

    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        ToastUtils.showToast("rtcToken error")
        pkViewModel.pkStatus.value = PKStatus.NO_START
    }
}
