/*
 * Forwards a goods-list failure to onError; a null callback means the error is ignored.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.StoreGoodsInfo

internal class GetGoodsListError (private val callback: Callback<BaseResponse<List<StoreGoodsInfo>>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
