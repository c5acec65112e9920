/*
 * Wraps a nullable Callback as a (BaseResponse<Int>) -> Unit function that forwards responses to
 * onSuccess.
 */
package com.live.web

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CanAskCountSuccess(val callback: Callback<BaseResponse<Int>>?) : (BaseResponse<Int>) -> Unit {
    override fun invoke(it: BaseResponse<Int>) {
        // No-op for a null callback.
        callback?.onSuccess(it)
    }
}
