/*
 * Works as a (Throwable) -> Unit function that forwards the throwable to the gift-list callback's
 * onError; invoking it with a null callback does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetGiftListFailure(
    private val callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }
}
