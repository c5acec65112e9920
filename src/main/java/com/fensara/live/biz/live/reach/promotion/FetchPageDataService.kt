package com.fensara.live.biz.live.reach.promotion

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.RechargePageData
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.ObservableEmitter

/**
 * Loads the recharge page a reach pop-up names by key and hands it to the emitter: the page on
 * success, an error for a failed or empty reply. Disposing the emitter drops the request.
 */
object FetchPageDataService {
    fun create(key: String, emitter: ObservableEmitter<RechargePageData>) {
        emitter.setDisposable(LiveApiService.getRechargePage(key, object : Callback<BaseResponse<RechargePageData>>() {
            override fun onSuccess(data: BaseResponse<RechargePageData>?) {
                val page = data?.data
                if (data.isSuccess() && page != null) {
                    emitter.onNext(page)
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(ResponseException(data))
                }
            }

            override fun onError(t: Throwable) {
                emitter.tryOnError(t)
            }
        }))
    }
}
