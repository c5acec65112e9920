/*
 * Works as a function over the response holding an ArrayList of GiftItemBean, passing it unchanged
 * to callback.onSuccess; invoking it with a null callback does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetGiftListSuccess(
    private val callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?
) : (BaseResponse<ArrayList<GiftItemBean>>) -> Unit {
    override fun invoke(it: BaseResponse<ArrayList<GiftItemBean>>) {
        callback?.onSuccess(it)
    }
}
