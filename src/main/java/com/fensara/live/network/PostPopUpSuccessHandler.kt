/*
 * On a successful pop-up report, it passes the Boolean response to deliver with true. A null
 * callback does nothing.
 */
package com.fensara.live.network

/**
 * 上报弹框成功处理器
 */
internal class PostPopUpSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
