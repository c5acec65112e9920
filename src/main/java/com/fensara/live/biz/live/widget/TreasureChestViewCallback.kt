/*
 * Handles the take-treasure response by logging its nextWaitTime under TreasureChestView's tag. It
 * reads the next wait time and the reward diamonds but changes no view state, and it does nothing
 * on error.
 */
package com.fensara.live.biz.live.widget

import com.fensara.live.biz.live.TakeTreasureResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class TreasureChestViewCallback : Callback<BaseResponse<TakeTreasureResp>>() {
    override fun onSuccess(data: BaseResponse<TakeTreasureResp>?) {

        // A null response or null data skips logging entirely.
        data?.data?.let { resp ->
            LogUtil.getInstance().error(TreasureChestView::class.java.simpleName,"nextWaitTime===${resp.nextWaitTime}")
            resp.nextWaitTime?.let { time ->
                time.toLong()
            }
            if (resp.rewardDiamonds != null && resp.rewardDiamonds!!.toLong() > 0) {
            }

        }

    }

    override fun onError(t: Throwable) {

    }
}
