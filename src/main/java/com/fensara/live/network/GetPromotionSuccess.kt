/*
 * Hands the promotion response, a single StoreGoodsInfo, to deliver with true; a null callback
 * does nothing.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.StoreGoodsInfo

internal class GetPromotionSuccess (private val callback: Callback<BaseResponse<StoreGoodsInfo>?>?) :Function1<BaseResponse<StoreGoodsInfo>, Unit>{
    override fun invoke(p1: BaseResponse<StoreGoodsInfo>) {
        callback?.deliver(p1,true)
    }

}
