/*
 * Bridges a Callback into an RxJava ObservableEmitter. A failure or a null response becomes
 * onError, and a non-null response is pushed with onNext. No onComplete is sent from this class.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.ObservableEmitter

/**
 * 将接口回调的结果转发给 ObservableEmitter
 */
class FansRankCallback<T>(private val emitter: ObservableEmitter<BaseResponse<T>>) :
    Callback<BaseResponse<T>>() {
    override fun onError(t: Throwable) {
        emitter.onError(t)
    }

    override fun onSuccess(result: BaseResponse<T>?) {
        if (result == null) {
            emitter.onError(RuntimeException("response is null"))
        } else {
            emitter.onNext(result)
        }
    }
}
