/*
 * Loads proportion data from the live API and publishes each request's progress through one shared
 * StateFlow. Both fetch methods launch in viewModelScope and write the same resultState, so when
 * both run, the last write wins. Each run emits Loading, then one of three outcomes: Successful
 * with data, Null for a successful empty response, or Error.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InvitationCommissionViewModel : ViewModel() {

    /**
     * Built once on first use and then reused, so setting Loading while already Loading stores an
     * equal value and the StateFlow emits nothing new.
     */
    private val nullResult = lazy {
        Result<InviteUserGiftProportionResp>(
            data = null, code = ResultCode.Null
        )
    }

    private val loadingResult = lazy {
        Result<InviteUserGiftProportionResp>(
            data = null, code = ResultCode.Loading
        )
    }

    var anchorInvite: AnchorInvite? = null

    /**
     * Starts at the Null result, so collectors see Null before any fetch runs.
     */
    val resultState =
        MutableStateFlow(nullResult.value)

    fun fetchGameProportion() {
        viewModelScope.launch {
            try {
                resultState.value = loadingResult.value
                // Builds a LiveApi client for the live host on every call and requests data for
                // the current user id.
                val baseResponse =
                    RetrofitManager.getRetrofit(
                        LiveApiService.HOST
                    ).create(LiveApi::class.java).getGameProportion(
                        AccountModel.getUserId()
                    )
                if (baseResponse.isSuccess()) {
                    val data = baseResponse.data
                    if (data == null) {
                        resultState.value = nullResult.value
                    } else {
                        resultState.value = Result(data = data, code = ResultCode.Successful)
                    }
                } else {
                    // A non-success response publishes Error and also shows its error message as a
                    // toast.
                    resultState.value = Result(data = null, code = ResultCode.Error)
                    ToastUtils.show(baseResponse.errorMessage())
                }
            } catch (e: Exception) {
                // Any exception thrown by the request or the checks publishes Error without a
                // toast.
                resultState.value = Result(data = null, code = ResultCode.Error)
            }
        }
    }

    /**
     * Same state sequence as fetchGameProportion, but requests through
     * LiveApiService.getGiftProportion with no user id passed here.
     */
    fun fetchGiftProportion() {
        viewModelScope.launch {
            try {
                resultState.value = loadingResult.value
                val baseResponse =
                    LiveApiService.getGiftProportion()
                if (baseResponse.isSuccess()) {
                    val data = baseResponse.data
                    if (data == null) {
                        resultState.value = nullResult.value
                    } else {
                        resultState.value = Result(data = data, code = ResultCode.Successful)
                    }
                } else {
                    resultState.value = Result(data = null, code = ResultCode.Error)
                    ToastUtils.show(baseResponse.errorMessage())
                }
            } catch (e: Exception) {
                resultState.value = Result(data = null, code = ResultCode.Error)
            }
        }
    }

}
