/*
 * Lets a nullable Callback serve as a (Throwable) -> Unit handler forwarding errors to onFailure.
 */
package com.live.web

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CanAskCountFailure(val callback: Callback<BaseResponse<Int>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
