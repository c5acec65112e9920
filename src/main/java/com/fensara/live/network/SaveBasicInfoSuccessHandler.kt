/*
 * Basic info save success: the Boolean response goes to deliver with true. A null callback makes
 * this a no-op.
 */
package com.fensara.live.network

/**
 * 保存基本资料成功处理器
 */
internal class SaveBasicInfoSuccessHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
