/*
 * Passes the goods-list response straight to onSuccess rather than deliver; a null callback
 * ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.StoreGoodsInfo

internal class GetGoodsListSuccess (private val callback: Callback<BaseResponse<List<StoreGoodsInfo>>?>?) :Function1<BaseResponse<List<StoreGoodsInfo>>, Unit>{
    override fun invoke(p1: BaseResponse<List<StoreGoodsInfo>>) {
        callback?.onSuccess(p1)
    }

}
