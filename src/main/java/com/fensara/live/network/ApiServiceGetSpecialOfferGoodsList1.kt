/*
 * Passes a StoreGoodsInfo list response, which may be null, unchanged to the callback's onSuccess,
 * and drops it if the callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.StoreGoodsInfo

internal class ApiServiceGetSpecialOfferGoodsList1(private val callback: Callback<BaseResponse<List<StoreGoodsInfo>>?>?) : Function1<BaseResponse<List<StoreGoodsInfo>>?, Unit> {

	override fun invoke(it : BaseResponse<List<StoreGoodsInfo>>?) {
		callback?.onSuccess(it)
	}

}
