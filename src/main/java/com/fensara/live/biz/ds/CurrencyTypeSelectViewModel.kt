/*
 * Fetches the current user's reseller payment info and exposes it through resellerInfoState, which
 * goes from Null to Loading, then to Successful, Null or Error. fetchResellerInfo launches in the
 * view model scope, builds the LiveApi service for LiveApiService.HOST and calls it directly.
 */
package com.fensara.live.biz.ds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.diamonds.ResellerPaymentInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CurrencyTypeSelectViewModel : ViewModel() {
    val resellerInfoState = MutableStateFlow(Result<ResellerPaymentInfo>(null, ResultCode.Null))

    fun fetchResellerInfo() {
        viewModelScope.launch {
            resellerInfoState.value = Result(null, ResultCode.Loading)
            try {
                val result = RetrofitManager.getInstance(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getResellerPaymentInfo(
                        AccountModel.token(),
                        AccountModel.getUserId(),
                    )
                // Both a success code and non-null data are required. A reply with a failure code
                // is reported as Null, not Error, so it looks the same as having no info.
                if (result.isSuccessful() && result.data != null) {
                    resellerInfoState.value = Result(result.data, ResultCode.Successful)
                } else {
                    resellerInfoState.value = Result(null, ResultCode.Null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Only a thrown exception leads to Error.
                resellerInfoState.value = Result(null, ResultCode.Error)
            }
        }
    }
}
