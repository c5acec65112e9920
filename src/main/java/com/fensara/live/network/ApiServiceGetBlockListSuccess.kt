/*
 * Hands the BlockItem ArrayList response to the callback through deliver, with the flag set to
 * true.
 */
package com.fensara.live.network

import com.fensara.live.biz.block.mvp.BlockItem

/**
 * Block list。
 */
internal class ApiServiceGetBlockListSuccess(
    private val callback: Callback<BaseResponse<ArrayList<BlockItem?>?>?>?
) : (BaseResponse<ArrayList<BlockItem?>?>?) -> Unit {
    /**
     * The response is forwarded unchanged, even when it is null.
     */
    override fun invoke(t: BaseResponse<ArrayList<BlockItem?>?>?) {
        callback?.deliver(t, true)
    }
}
