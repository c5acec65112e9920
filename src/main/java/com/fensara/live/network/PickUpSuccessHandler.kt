/*
 * Pick-up success handler: it routes the Boolean response through deliver with true, not
 * onSuccess. A null callback skips it.
 */
package com.fensara.live.network

/**
 * 接听成功处理器
 */
internal class PickUpSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
