/*
 * Passes a received Throwable to the callback awaiting a CoupleRank response.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.CoupleRank

/**
 * Couple rank list request failed.
 */
internal class ApiServiceGetCoupleRankListError(
    private val callback: Callback<BaseResponse<CoupleRank?>?>?
) : (Throwable) -> Unit {
    /**
     * Silently dropped if the callback is null.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
