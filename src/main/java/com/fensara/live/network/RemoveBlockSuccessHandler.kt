/*
 * Unblock request success: it passes the Boolean response to deliver with true. Nothing happens
 * when callback is null.
 */
package com.fensara.live.network

/**
 * 解除拉黑成功处理器
 */
internal class RemoveBlockSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
