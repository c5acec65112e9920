package com.fensara.live.network

import com.fensara.live.biz.gift.GiftDisplay
import com.fensara.live.biz.gift.GiftSend

/**
 * Activity gift list: updates the gift display before passing the response on.
 */
internal class ApiServiceGetActivityGiftListSuccess(
    private val callback: Callback<BaseResponse<List<GiftSend?>?>?>?
) : (BaseResponse<List<GiftSend?>?>?) -> Unit {
    override fun invoke(t: BaseResponse<List<GiftSend?>?>?) {
        // The response is assumed non-null here; a null response throws before the display or
        // callback is reached.
        val gifts = t!!.data
        // The gift display is updated before delivery, so the callback sees the display already
        // refreshed, even when the list is null.
        GiftDisplay.update(gifts)
        callback?.deliver(t, true)
    }
}
