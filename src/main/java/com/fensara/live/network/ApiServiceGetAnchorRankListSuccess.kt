/*
 * Hands a possibly null AnchorRank response to the callback through deliver.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.AnchorRank

/**
 * Anchor rank list.
 */
internal class ApiServiceGetAnchorRankListSuccess(
    private val callback: Callback<BaseResponse<AnchorRank?>?>?
) : (BaseResponse<AnchorRank?>?) -> Unit {
    /**
     * Always passes true as the second argument to deliver.
     */
    override fun invoke(t: BaseResponse<AnchorRank?>?) {
        callback?.deliver(t, true)
    }
}
