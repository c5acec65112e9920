/*
 * Wraps a nullable Callback as a (BaseResponse<ArrayList<GiftItemBean>>) -> Unit function, so it
 * can be passed where a success lambda is expected.
 */
package com.live.web

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList

internal class GiftListSuccess(val callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?) : (BaseResponse<ArrayList<GiftItemBean>>) -> Unit {
    override fun invoke(it: BaseResponse<ArrayList<GiftItemBean>>) {
        // The list is passed on as is; a null callback makes this a no-op.
        callback?.onSuccess(it)
    }
}
