/*
 * Adapts a network callback to an RxJava emitter: on success it emits the response and then
 * completes, and on error it only completes.
 */
package com.live.widget

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.ObservableEmitter

class GiftCallback(private val emitter: ObservableEmitter<BaseResponse<Int>>) : Callback<BaseResponse<Int>>() {
    override fun onSuccess(data: BaseResponse<Int>?) {
        emitter.onNext(data!!)
        emitter.onComplete()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        emitter.onComplete()
    }
}
