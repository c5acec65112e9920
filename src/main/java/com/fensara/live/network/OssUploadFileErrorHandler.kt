/*
 * Error path for an Oss file upload, typed on OssUploadResult: it forwards the Throwable to
 * onError, or does nothing without a callback.
 */
package com.fensara.live.network

import com.fensara.live.network.upload.OssUploadResult

/**
 * 文件上传 Oss 错误处理器
 */
internal class OssUploadFileErrorHandler(
    private val callback: Callback<BaseResponse<OssUploadResult>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
