/*
 * Failure adapter for invitation code verification; invoking it passes the throwable to onError on
 * the nullable callback, if there is one.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.registration.dialog.AnchorInfoBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceVerificationInvitationCode2(private val callback: Callback<BaseResponse<AnchorInfoBean>>?) : Function1<Throwable, Unit> {
    
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
    
}
