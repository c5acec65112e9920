/*
 * Stores the VIP list from a successful subscription response into the strategy held by
 * StrategyManager; errors are ignored.
 */
package com.fensara.live.biz.account

import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.vip.VipInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UpdateSubscribeCallback : Callback<BaseResponse<ArrayList<VipInfo?>?>?>() {
    private val callback: Callback<ArrayList<VipInfo>>? = null;
    override fun onSuccess(o: BaseResponse<ArrayList<VipInfo?>?>?) {
        val it = o as BaseResponse<ArrayList<VipInfo>>?
        if (it!!.code == 0 && it.data != null) {
            StrategyManager.getInstance().strategy.vipInfos = it.data
        }
        callback?.onSuccess(it.data!!)
    }

    override fun onError(e: Throwable) {
    }

}
