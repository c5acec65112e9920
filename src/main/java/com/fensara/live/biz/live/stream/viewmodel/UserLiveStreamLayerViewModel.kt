/*
 * Viewer-side stream layer. When permissions are granted, it starts the preview, requests an RTC
 * token for streamId through LiveApiService, and hands the token to the player to start playback.
 * While doing this it records timestamps for the token request and the join start in
 * LiveRoomOpenLogHelper. Network errors and non-zero response codes are reported through
 * logRoomOpen under the "get_token" step.
 */
package com.fensara.live.biz.live.stream.viewmodel

import androidx.fragment.app.FragmentActivity
import com.fensara.live.biz.live.GetRtcTokenResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class UserLiveStreamLayerViewModel(activity: FragmentActivity) :
    BaseStreamLayerViewModel(activity) {

    /**
     * The value is read when the request is sent and read again inside onSuccess, so changing it
     * while a request is in flight makes startPlay use the new id.
     */
    var streamId = "live_12345678"

    override fun enterStream() {
        LogUtil.getInstance().error("StreamLayerBase", "enter stream")
        // The preview starts before the token request, so it does not wait on the network.
        player?.startPreview()
        getRtcTokenAndJoin()
    }

    /**
     * Fetches the RTC token for streamId and joins the channel with it.
     */
    fun getRtcTokenAndJoin() {
        // This value is paired with tokenEndTime, which is set when a response arrives.
        LiveRoomOpenLogHelper.tokenStartTime = System.currentTimeMillis()
        // The second argument is fixed at 1.
        LiveApiService.getRtcToken(
            streamId,
            1,
            object : Callback<BaseResponse<GetRtcTokenResp>>() {
                override fun onError(t: Throwable) {
                    LogUtil.getInstance().error("User pattern", "join live room error")
                    // Transport failures have no server code, so they are logged with -100 and the
                    // exception message.
                    LiveRoomOpenLogHelper.instance.logRoomOpen(
                        -100,
                        "请求Rtc token ${t.message}",
                        "get_token"
                    )
                }

                override fun onSuccess(response: BaseResponse<GetRtcTokenResp>?) {
                    LogUtil.getInstance().error("User pattern", "join live room callback")
                    // The end time is recorded before the null check, so a null response still
                    // closes the timing window.
                    LiveRoomOpenLogHelper.tokenEndTime = System.currentTimeMillis()
                    if (response == null) return
                    // Only code 0 continues to playback; any other code is logged together with
                    // the server's msg.
                    if (response.code == 0) {
                        LiveRoomOpenLogHelper.joinRtcStartTime = System.currentTimeMillis()
                        player?.let {
                            // The !! operators throw if a success response lacks data or token.
                            it.startPlay(streamId, response.data!!.token!!)
                        }
                    } else {
                        LiveRoomOpenLogHelper.instance.logRoomOpen(
                            response.code,
                            response.msg,
                            "get_token"
                        )
                    }
                }
            })
    }

    /**
     * Forwards the mute flag to the player; does nothing when no player is set.
     */
    fun setMuted(isOff: Boolean) {
        player?.setMuted(isOff)
    }
}
