/*
 * Observes the OTP countdown. It hands its disposable to the view model so closeInterval can
 * cancel it, and writes each remaining value as the button text. It restores the default label
 * when the sequence completes or fails.
 */
package com.fensara.live.biz.login.pwd

import androidx.lifecycle.viewModelScope
import com.fensara.live.strings.StringsHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

class OtpCountdownObserver(private val viewModel: PwdLoginVM) : Observer<Any> {
    
    override fun onSubscribe(d: Disposable) {
        viewModel.timerDisposable = d
    }

    override fun onError(e: Throwable) {
        viewModel.viewModelScope.launch {
            viewModel.otpButtonText.emit(StringsHelper.getString("get_otp"))
        }
    }

    override fun onComplete() {
        viewModel.viewModelScope.launch {
            viewModel.otpButtonText.emit(StringsHelper.getString("get_otp"))
        }
    }

    override fun onNext(t: Any) {
        // Values arrive as any Number and are shown like "45 s".
        val time = (t as Number).toLong()
        viewModel.viewModelScope.launch {
            viewModel.otpButtonText.emit("$time s")
        }
    }
}
