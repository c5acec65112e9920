/*
 * Passes a received Throwable to the callback awaiting an activity GiftSend list.
 */
package com.fensara.live.network

import com.fensara.live.biz.gift.GiftSend

/**
 * Activity gift list request failed.
 */
internal class ApiServiceGetActivityGiftListError(
    private val callback: Callback<BaseResponse<List<GiftSend?>?>?>?
) : (Throwable) -> Unit {
    /**
     * With a null callback, the error is dropped.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
