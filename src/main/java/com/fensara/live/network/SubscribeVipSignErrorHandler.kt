/*
 * Forwards a thrown error to onError on a callback typed for Int responses, if one exists.
 */
package com.fensara.live.network

internal class SubscribeVipSignErrorHandler(private val callback: Callback<BaseResponse<Int>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
