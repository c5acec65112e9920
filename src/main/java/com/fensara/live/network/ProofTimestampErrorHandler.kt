/*
 * Error path for fetching a proof timestamp: the Throwable is handed to onError unchanged, and a
 * missing callback means no call.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.ProofTimestampResult

/**
 * 获取证明时间戳错误处理器
 */
internal class ProofTimestampErrorHandler(
    private val callback: Callback<BaseResponse<ProofTimestampResult>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
