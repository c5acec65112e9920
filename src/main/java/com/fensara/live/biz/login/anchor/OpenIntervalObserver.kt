/*
 * Feeds an Rx interval into the view model's countdownFlow on viewModelScope. Each tick is emitted
 * as text such as "5 s". An error emits viewModel.action instead, and completion calls
 * onIntervalComplete.
 */
package com.fensara.live.biz.login.anchor

import androidx.lifecycle.viewModelScope
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

class OpenIntervalObserver(
    private val viewModel: AnchorLoginViewModel,
) : Observer<Any> {

    override fun onComplete() {
        viewModel.viewModelScope.launch {
            viewModel.openIntervalOnComplete()
        }
    }

    override fun onError(e: Throwable) {
        viewModel.viewModelScope.launch {
            viewModel.countdownFlow.emit(viewModel.action)
        }
    }

    override fun onNext(i: Any) {
        // Casts the tick to Number, so a non-numeric item throws ClassCastException here.
        val seconds = (i as Number).toLong()
        viewModel.viewModelScope.launch {
            viewModel.countdownFlow.emit("$seconds s")
        }
    }

    override fun onSubscribe(d: Disposable) {
        viewModel.intervalDisposable = d
    }
}
