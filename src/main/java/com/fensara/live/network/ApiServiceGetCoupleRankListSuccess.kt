/*
 * Hands the CoupleRank response to the callback through deliver.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.CoupleRank

/**
 * Couple rank list.
 */
internal class ApiServiceGetCoupleRankListSuccess(
    private val callback: Callback<BaseResponse<CoupleRank?>?>?
) : (BaseResponse<CoupleRank?>?) -> Unit {
    /**
     * Passes true as the second argument to deliver, whatever the response holds.
     */
    override fun invoke(t: BaseResponse<CoupleRank?>?) {
        callback?.deliver(t, true)
    }
}
