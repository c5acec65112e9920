/*
 * Error path for the Oss signature request: the Throwable goes straight to onError, and a null
 * callback makes the call a no-op.
 */
package com.fensara.live.network

import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler.OssSignatureResponseBody

/**
 * Oss 上传签名错误处理器
 */
internal class OssPolicyErrorHandler(private val callback: Callback<BaseResponse<OssSignatureResponseBody>>?) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
