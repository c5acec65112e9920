/*
 * Adapts an optional callback into a handler for the invitation response, forwarding it to
 * onSuccess; a null callback drops it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class BindStatusSuccessHandler(
    private val callback: Callback<BaseResponse<InvitationResp>>?
) : Function1<BaseResponse<InvitationResp>, Unit> {
    override operator fun invoke(response: BaseResponse<InvitationResp>) {
        callback?.onSuccess(response)
    }
}
