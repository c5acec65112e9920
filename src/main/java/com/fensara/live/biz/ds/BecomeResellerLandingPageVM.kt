/*
 * Loads the reseller landing page and publishes it through homeState as a Result whose code goes
 * from Null to Loading, then to Successful, Null or Error. fetchData launches one coroutine in the
 * view model scope, and callers collect homeState to render each stage. Every call repeats the
 * whole cycle.
 */
package com.fensara.live.biz.ds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.liv.usercenter.income_center.BecomeResellerHome
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BecomeResellerLandingPageVM : ViewModel() {
    val homeState = MutableStateFlow(Result<BecomeResellerHome>(null, ResultCode.Null))

    fun fetchData() {
        viewModelScope.launch {
            // Loading is emitted before the request, so any earlier Successful value is replaced
            // while the call runs.
            homeState.emit(Result(null, ResultCode.Loading))
            LiveApiService.getBecomeResellerHome()
                .onSuccess { result ->
                    if (!result.isSuccessful()) {
                        // A reply that arrives but reports failure puts its message into both the
                        // state and a toast, then returns before the content check.
                        homeState.emit(Result(null, ResultCode.Error, result.errorMessage()))
                        ToastUtils.show(result.errorMessage())
                        return@onSuccess
                    }
                    // Only an active task home counts as content; anything else is shown as empty
                    if (result.data?.curTaskHome == true) {
                        homeState.emit(Result(result.data, ResultCode.Successful))
                    } else {
                        homeState.emit(Result(null, ResultCode.Null))
                    }
                }
                .onFailure {
                    it.printStackTrace()
                    // A thrown failure becomes Error with no message and no toast.
                    homeState.emit(Result(null, ResultCode.Error))
                }
        }
    }

}
