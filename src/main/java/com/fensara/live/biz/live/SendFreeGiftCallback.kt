/*
 * Bridges a network callback into an RxJava emitter. A successful response with data is emitted
 * with onNext. A failed response, missing data or a network error ends the stream with onError.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.ObservableEmitter

/**送免费礼物回调*/
class SendFreeGiftCallback(private val emitter: ObservableEmitter<PackageUseResultInfo>) : Callback<Any>() {
    override fun onError(t: Throwable) {
        emitter.onError(t)
    }

    override fun onSuccess(data: Any?) {
        val response: BaseResponse<PackageUseResultInfo>? = data as BaseResponse<PackageUseResultInfo>?
        if (response.isSuccess()) {
            if (response?.data != null) {
                emitter.onNext(response.data!!)
                return
            }
        }
        // Also reached when the response itself is null.
        emitter.onError(ResponseException(response))
    }
}
