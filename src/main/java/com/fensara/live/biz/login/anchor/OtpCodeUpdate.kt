package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.login.OtpResult
import com.fensara.live.network.BaseResponse

internal fun AnchorLoginViewModel.updateOtpCode(otpResult: BaseResponse<OtpResult>) {
    // The code has been sent: any hint or error shown on the result flows is cleared.
    setResult(phoneResultFlow, emptyResult)
    pwdFlow.value = otpResult.data!!.code
}
