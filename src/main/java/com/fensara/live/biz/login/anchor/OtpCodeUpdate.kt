package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.login.OtpResult
import com.fensara.live.network.BaseResponse

internal fun AnchorLoginViewModel.updateOtpCode(otpResult: BaseResponse<OtpResult>) {
    phoneResultFlow.clearEventsResult(otpSentResult)
    pwdFlow.value = otpResult.data!!.code
}
