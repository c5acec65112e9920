/*
 * Call card claim success: it hands the Boolean response straight to onSuccess, not to deliver. A
 * null callback ignores it.
 */
package com.fensara.live.network

/**
 * 领取通话卡成功处理器
 */
internal class ReceiveCallCardSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }
}
