/*
 * Works as a function over the diamonds-goods response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetDiamondsGoodsSuccess(private val callback: Callback<BaseResponse<ArrayList<DiamondsGoods>>>?) :
    (BaseResponse<ArrayList<DiamondsGoods>>) -> Unit {
    override fun invoke(resp: BaseResponse<ArrayList<DiamondsGoods>>) {
        callback?.onSuccess(resp)
    }

}
