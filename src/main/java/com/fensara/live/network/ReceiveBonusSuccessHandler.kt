/*
 * Bonus claim success handler: it calls onSuccess directly with the response, bypassing deliver,
 * when a callback exists.
 */
package com.fensara.live.network

/**
 * 领取奖励成功处理器
 */
internal class ReceiveBonusSuccessHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }
}
