/*
 * Turns a network callback into an RxJava emitter: a successful response with a broadcaster emits
 * it, and anything else becomes an error.
 */
package com.fensara.live.biz.live.recommendbroadcaster

import com.fensara.live.biz.live.RecommendBroadcaster
import com.fensara.live.biz.live.RecommendInfo
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.ObservableEmitter

class RecommendBroadcasterCallback(private val emitter: ObservableEmitter<RecommendBroadcaster>) : Callback<BaseResponse<RecommendInfo>>() {

    override fun onSuccess(data: BaseResponse<RecommendInfo>?) {
        // A null response still reaches the success check below.
        if (data.isSuccess()) {
            // Only the first entry is used; a null or empty list falls through to the error.
            val broadcaster = data?.data?.broadcaster?.firstOrNull()
            if (broadcaster != null) {
                emitter.onNext(broadcaster)
                return
            }
        }
        // A failed status and a missing broadcaster both end the stream here, through
        // emitter.onError.
        onError(ResponseException(data))
    }

    override fun onError(t: Throwable) {
        emitter.onError(t)
    }
}
