/*
 * Adapts a nullable Callback to a (BaseResponse<ArrayList<GiftItemBean>>) -> Unit function value
 * that hands the response directly to onSuccess.
 */
package com.live.web

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList

internal class GiftListSuccessAlt(val callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?) : (BaseResponse<ArrayList<GiftItemBean>>) -> Unit {
    override fun invoke(it: BaseResponse<ArrayList<GiftItemBean>>) {
        // The response is not copied or filtered here; null callback means no-op.
        callback?.onSuccess(it)
    }
}
