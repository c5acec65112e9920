/*
 * Exposes a nullable Callback as a (BaseResponse<LiveAskCopywritingResp>) -> Unit function, so it
 * can stand in for a success lambda.
 */
package com.live.web

import com.live.bean.LiveAskCopywritingResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AskCopywritingSuccess(val callback: Callback<BaseResponse<LiveAskCopywritingResp>>?) : (BaseResponse<LiveAskCopywritingResp>) -> Unit {
    override fun invoke(it: BaseResponse<LiveAskCopywritingResp>) {
        // Skipped entirely if no callback was given.
        callback?.onSuccess(it)
    }
}
