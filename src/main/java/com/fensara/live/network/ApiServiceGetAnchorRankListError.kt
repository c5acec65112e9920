/*
 * Passes a received Throwable to the callback awaiting an AnchorRank response.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.AnchorRank

/**
 * Anchor rank list request failed.
 */
internal class ApiServiceGetAnchorRankListError(
    private val callback: Callback<BaseResponse<AnchorRank?>?>?
) : (Throwable) -> Unit {
    /**
     * Nothing happens when no callback was given.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
