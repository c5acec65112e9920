/*
 * Report request success: it sends the response to deliver with true as the second argument,
 * unless callback is null.
 */
package com.fensara.live.network

/**
 * 上报成功处理器
 */
internal class ReportSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
