/*
 * Forwards a gift-list request failure to onError; a null callback leaves the error unreported.
 */
package com.fensara.live.network

import com.fensara.live.biz.gift.GiftSend

internal class GetGiftListError(private val callback: Callback<BaseResponse<List<GiftSend>>?>?): Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
