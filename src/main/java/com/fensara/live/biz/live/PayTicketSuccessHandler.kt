/*
 * Forwards the Boolean response as-is to the callback's onSuccess; with a null callback the
 * response is simply dropped.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PayTicketSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) { callback?.onSuccess(response) }
}
