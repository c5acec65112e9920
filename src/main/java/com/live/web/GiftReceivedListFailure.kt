/*
 * Function object that forwards a received-gift list request error to an optional callback.
 */
package com.live.web

import com.live.bean.LiveGiftReceived
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList

/** 网络请求错误回调 **/
internal class GiftReceivedListFailure(
    private val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : (Throwable) -> Unit {
    /**
     * The error is dropped when the callback is null.
     */
    override fun invoke(it: Throwable) = callback?.onFailure(it) ?: Unit
}
