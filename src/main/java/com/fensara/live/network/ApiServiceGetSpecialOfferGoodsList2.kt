/*
 * Hands the Throwable from a store goods list request to onError, and skips it when the callback
 * is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.StoreGoodsInfo

internal class ApiServiceGetSpecialOfferGoodsList2(private val callback: Callback<BaseResponse<List<StoreGoodsInfo>>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
