/*
 * Turns the callback-based live-room status query into a suspend call: success resumes with the
 * response, and failure resumes by throwing the callback's throwable, so callers can await it and
 * catch errors.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  直播间状态检测
 */
internal suspend fun fetchLiveRoomStatus(): BaseResponse<LiveRoomStatusResp>? {
    return suspendCancellableCoroutine { cont ->
        LiveApiService.queryLiveRoomStatus(object :
            Callback<BaseResponse<LiveRoomStatusResp>>() {
                override fun onError(throwable: Throwable) {
                    // Throwing here lets startPartyRoom's catch block show its generic error
                    // toast.
                    cont.resumeWithException(throwable)
                }
                override fun onSuccess(resp: BaseResponse<LiveRoomStatusResp>?) {
                    cont.resume(resp)
                }
        })
    }
}
