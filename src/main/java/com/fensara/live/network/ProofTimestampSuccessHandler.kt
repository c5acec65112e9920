/*
 * Success path for fetching a proof timestamp: unlike the other deliver-based handlers here, it
 * passes false as the second argument to deliver, and it skips the call with no callback.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.ProofTimestampResult

/**
 * 获取证明时间戳成功处理器
 */
internal class ProofTimestampSuccessHandler(
    private val callback: Callback<BaseResponse<ProofTimestampResult>>?
) : (BaseResponse<ProofTimestampResult>) -> Unit {
    override fun invoke(response: BaseResponse<ProofTimestampResult>) {
        callback?.deliver(response, false)
    }
}
