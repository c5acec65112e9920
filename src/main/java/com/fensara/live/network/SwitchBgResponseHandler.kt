/*
 * Unlike the other handlers here that call deliver, this one passes false as the second argument;
 * a null callback skips it.
 */
package com.fensara.live.network

internal class SwitchBgResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, false)
    }
}
