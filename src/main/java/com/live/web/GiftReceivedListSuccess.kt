/*
 * Function object that forwards a successful received-gift list response, unchanged, to an
 * optional callback.
 */
package com.live.web

import com.live.bean.LiveGiftReceived
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList

/** 网络请求成功回调 **/
internal class GiftReceivedListSuccess(
    private val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : (BaseResponse<ArrayList<LiveGiftReceived>>) -> Unit {
    /**
     * The elvis fallback keeps the return type Unit when the callback is null.
     */
    override fun invoke(it: BaseResponse<ArrayList<LiveGiftReceived>>) = callback?.onSuccess(it) ?: Unit
}
