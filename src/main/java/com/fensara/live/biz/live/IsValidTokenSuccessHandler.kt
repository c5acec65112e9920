/*
 * Passes the Boolean response to the callback's deliver with the flag true, not to onSuccess;
 * nothing happens when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class IsValidTokenSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) { callback?.deliver(response, true) }
}
