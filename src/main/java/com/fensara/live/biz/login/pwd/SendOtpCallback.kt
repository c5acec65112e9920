/*
 * Handles the OTP request result. A successful response with data is emitted to otpResult and the
 * countdown keeps running. An error, a failed response or empty data shows the message when there
 * is one and stops the countdown through closeInterval.
 */
package com.fensara.live.biz.login.pwd

import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.login.OtpResult
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class SendOtpCallback(private val viewModel: PwdLoginVM) : Callback<BaseResponse<OtpResult>>() {
    
    override fun onError(t: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect {
            t.message?.let { ToastUtils.show(it) }
        }
        viewModel.closeInterval()
    }

    override fun onSuccess(t: BaseResponse<OtpResult>?) {
        // Code 0 with data is the only case that returns early; every other case falls through to
        // closeInterval.
        val success = t != null && t.code == 0
        if (!success) {
            if (t?.msg != null) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    t.msg?.let { ToastUtils.show(it) }
                }
            }
        } else if (t!!.data != null) {
            viewModel.viewModelScope.launch {
                viewModel.otpResult.emit(t.data)
            }
            return
        }
        viewModel.closeInterval()
    }
}
