/*
 * Forwards the Throwable from a special offer goods request to onError, and does nothing without a
 * callback.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.SpecialOfferGoodsInfo

internal class ApiServiceGetSpecialOfferGoods2(private val callback: Callback<BaseResponse<List<SpecialOfferGoodsInfo>>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
