/*
 * Basic info save failure: the Throwable is forwarded to onError, and a null callback drops it.
 */
package com.fensara.live.network

/**
 * 保存基本资料错误处理器
 */
internal class SaveBasicInfoErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
