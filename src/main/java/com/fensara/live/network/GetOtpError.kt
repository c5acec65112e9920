/*
 * Forwards an OTP request failure to onError; a null callback discards it.
 */
package com.fensara.live.network

import com.fensara.live.biz.login.OtpResult

internal class GetOtpError (private val callback: Callback<BaseResponse<OtpResult>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }


}
