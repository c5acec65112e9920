/*
 * Wraps a nullable Callback as a (Throwable) -> Unit function that relays failures to onFailure
 * without changing them.
 */
package com.live.web

import com.live.bean.LiveAskCopywritingResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AskCopywritingFailure(val callback: Callback<BaseResponse<LiveAskCopywritingResp>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
