/*
 * Turns a nullable Callback into a (Throwable) -> Unit function that relays the error, untouched,
 * to onFailure.
 */
package com.live.web

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList

internal class GiftListFailureAlt(val callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // A null callback swallows the error silently.
        callback?.onFailure(it)
    }
}
