/*
 * Bridges a network Callback into an Observable emitter. A request failure, or a response without
 * usable data, becomes an error. A successful response becomes one recharge-page value followed by
 * completion.
 */
package com.fensara.live.biz.live.reach.promotion

import com.fensara.live.biz.live.RechargePageData
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

import io.reactivex.ObservableEmitter

class EmitterCallback internal constructor(private val emitter: ObservableEmitter<RechargePageData>) : Callback<Any>() {

    override fun onError(t: Throwable) {
        emitter.onError(t)
    }

    override fun onSuccess(response: Any?) {
        val resp = response as BaseResponse<RechargePageData>?
        if (resp.isSuccess() && resp!!.data != null) {
            emitter.onNext(resp.data!!)
            emitter.onComplete()
        } else {
            emitter.onError(ResponseException(resp))
        }
    }
}
