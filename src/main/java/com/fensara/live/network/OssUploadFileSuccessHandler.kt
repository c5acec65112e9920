/*
 * Success path for an Oss file upload: the OssUploadResult response is passed whole to deliver
 * with the flag true. With no callback nothing happens.
 */
package com.fensara.live.network

import com.fensara.live.network.upload.OssUploadResult

/**
 * 文件上传 Oss 成功处理器
 */
internal class OssUploadFileSuccessHandler(
    private val callback: Callback<BaseResponse<OssUploadResult>>?
) : (BaseResponse<OssUploadResult>) -> Unit {
    override fun invoke(response: BaseResponse<OssUploadResult>) {
        callback?.deliver(response, true)
    }
}
