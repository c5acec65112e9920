/*
 * Sends a special offer goods response, which may be null, straight to onSuccess with no
 * processing, and drops it when the callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.SpecialOfferGoodsInfo

internal class ApiServiceGetSpecialOfferGoods1(private val callback: Callback<BaseResponse<List<SpecialOfferGoodsInfo>>?>?) : Function1<BaseResponse<List<SpecialOfferGoodsInfo>>?, Unit> {

	override fun invoke(it : BaseResponse<List<SpecialOfferGoodsInfo>>?) {
		callback?.onSuccess(it)
	}

}
