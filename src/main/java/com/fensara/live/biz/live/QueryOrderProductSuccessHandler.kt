/*
 * Passes the DiamondsGoods response to the callback's deliver with the flag true, not to
 * onSuccess; a null callback means no call.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class QueryOrderProductSuccessHandler(
    private val callback: Callback<BaseResponse<DiamondsGoods>>?
) : (BaseResponse<DiamondsGoods>) -> Unit {
    override fun invoke(response: BaseResponse<DiamondsGoods>) { callback?.deliver(response, true) }
}
