/*
 * On a gift list response, first pushes its data into GiftDisplay.updateGiftList and only then
 * calls the callback's deliver with the response and true. The list update happens even when the
 * callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.gift.GiftDisplay
import com.fensara.live.biz.gift.GiftSend

internal class ApiServiceGetShowActivityGiftList1(private val callback: Callback<BaseResponse<List<GiftSend>>?>?) : Function1<BaseResponse<List<GiftSend>>, Unit> {

	override fun invoke(it : BaseResponse<List<GiftSend>>) {
		GiftDisplay.updateGiftList(it.data)
		callback?.deliver(it, true)
	}

}
