/*
 * Routes a gift list request's Throwable to the callback's onError, and ignores it when there is
 * no callback.
 */
package com.fensara.live.network

import com.fensara.live.biz.gift.GiftSend

internal class ApiServiceGetShowActivityGiftList2(private val callback: Callback<BaseResponse<List<GiftSend>>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
