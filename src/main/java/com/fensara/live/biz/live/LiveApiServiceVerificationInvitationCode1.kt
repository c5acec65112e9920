/*
 * Success adapter for invitation code verification: invoking it with the anchor info response
 * calls onSuccess on the callback, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.registration.dialog.AnchorInfoBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceVerificationInvitationCode1(private val callback: Callback<BaseResponse<AnchorInfoBean>>?) : Function1<BaseResponse<AnchorInfoBean>, Unit> {
    
    override fun invoke(response: BaseResponse<AnchorInfoBean>) {
        callback?.onSuccess(response)
    }
    
}
