/*
 * Receives the subscription response and, on code 0 with data present, stores that data as the VIP
 * list in StrategyManager's shared config.
 */
package com.fensara.live.biz.account

import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.vip.VipInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class SubscribeCallback : Callback<BaseResponse<Any?>>() {

    val callback: Callback<ArrayList<VipInfo>>? = null

    override fun onSuccess(response: BaseResponse<Any?>?) {

        if (response!!.code == 0 && response.data != null) {

           // The cast checks only that the data is an ArrayList; element types are erased, so they
           // are not verified until the list is read.
           StrategyManager.getInstance().config.vipInfos = response.data as ArrayList<VipInfo>?

        }

        if (callback!=null){
            callback.onSuccess(response.data!! as ArrayList<VipInfo>)
        }
    }

    override fun onError(t: Throwable) {

    }
}
