/*
 * Called as a function with the server response, it hands that response unchanged to onSuccess,
 * and skips the call when callback is null.
 */
package com.fensara.live.network

/**
 * 开启摄像头成功处理器
 */
internal class OpenCameraSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }
}
