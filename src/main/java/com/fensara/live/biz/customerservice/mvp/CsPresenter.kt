/*
 * Asks the live API for customer-service info and passes it to the attached activity, but only
 * when the reply has code 0 and non-null data; errors are dropped silently.
 */
package com.fensara.live.biz.customerservice.mvp

import com.fensara.live.biz.customerservice.CsActivity
import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

open class CsPresenter(var activity: CsActivity?) : Contract.Presenter {
    fun loadInfo() {
        LiveApiService.getCSInfo(object : Callback<BaseResponse<CsInfo>>() {
            override fun onSuccess(response: BaseResponse<CsInfo>?) {
                // A null activity means there is no screen left to update, so the reply is
                // discarded.
                if (activity == null) {
                    return
                }
                if (response!!.data != null && response.code == 0) {
                    activity!!.setCsInfo(response.data!!)
                }
            }

            override fun onError(t: Throwable) {}
        })
    }
}
