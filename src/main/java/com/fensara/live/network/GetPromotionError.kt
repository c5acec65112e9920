/*
 * Forwards a promotion request failure to onError; a null callback means nothing is reported.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.StoreGoodsInfo

internal class GetPromotionError (private val callback: Callback<BaseResponse<StoreGoodsInfo>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
