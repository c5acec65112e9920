/*
 * Passes a received Throwable to the callback awaiting an ArrayList of BlockItem.
 */
package com.fensara.live.network

import com.fensara.live.biz.block.mvp.BlockItem

/**
 * Block list。
 */
internal class ApiServiceGetBlockListError(
    private val callback: Callback<BaseResponse<ArrayList<BlockItem?>?>?>?
) : (Throwable) -> Unit {
    /**
     * Does nothing when the callback is null.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
