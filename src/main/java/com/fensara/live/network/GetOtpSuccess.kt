/*
 * Hands the OTP response to deliver with true as the second argument; a null callback ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.login.OtpResult

internal class GetOtpSuccess (private val callback: Callback<BaseResponse<OtpResult>?>?) :Function1<BaseResponse<OtpResult>, Unit> {

    override fun invoke(p1: BaseResponse<OtpResult>) {
        callback?.deliver(p1,true)
    }


}
