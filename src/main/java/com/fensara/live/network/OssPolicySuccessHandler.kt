/*
 * Success path for the Oss signature request: the whole response goes to deliver, not to
 * onSuccess, with true as the second argument. A null callback skips the call.
 */
package com.fensara.live.network

import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler.OssSignatureResponseBody

/**
 * Oss 上传签名成功处理器
 */
internal class OssPolicySuccessHandler(
    private val callback: Callback<BaseResponse<OssSignatureResponseBody>>?
) : (BaseResponse<OssSignatureResponseBody>) -> Unit {
    override fun invoke(response: BaseResponse<OssSignatureResponseBody>) {
        callback?.deliver(response, true)
    }
}
