/*
 * Makes a nullable Callback usable as a (Throwable) -> Unit handler, forwarding each error
 * unchanged to onFailure.
 */
package com.live.web

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList

internal class GiftListFailure(val callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Nothing is reported when callback is null.
        callback?.onFailure(it)
    }
}
