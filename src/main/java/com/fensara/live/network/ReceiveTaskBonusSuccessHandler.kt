/*
 * Task bonus claim success: it calls onSuccess with the response directly rather than deliver, and
 * is skipped when callback is null.
 */
package com.fensara.live.network

/**
 * 领取任务奖励成功处理器
 */
internal class ReceiveTaskBonusSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }
}
