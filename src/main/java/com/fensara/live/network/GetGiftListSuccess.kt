/*
 * Saves the gift list's data into GiftDisplay before delivering the response with true, so the
 * save still happens when the callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.gift.GiftDisplay
import com.fensara.live.biz.gift.GiftSend

internal class GetGiftListSuccess(
    private val callback: Callback<BaseResponse<List<GiftSend>>?>?
) : Function1<BaseResponse<List<GiftSend>>, Unit>{
    override fun invoke(p1: BaseResponse<List<GiftSend>>) {
        GiftDisplay.setGiftList(p1.data)
        callback?.deliver(p1, true)
    }

}
