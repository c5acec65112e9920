/*
 * Loads banner and invite data for the agent screen. fetchBannerConfig requests banner configs for
 * the guild navigation position and publishes a Result with a ResultCode to bannerConfigResult.
 * fetchInviteInfo runs the invite-code and invite-URL requests at the same time and pairs their
 * results. Both run in viewModelScope, so their work is cancelled when the ViewModel is cleared.
 */
package com.fensara.live.biz.live.agent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AgencyInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Config
import com.fensara.live.dialogs.activity_banner.DisplayPosition
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.handleResponse
import com.fensara.live.utils.isValid
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class AgentViewModel : ViewModel() {

    var agencyInfo: AgencyInfo? = null
    /**
     * Observers always get a Result, and a null payload comes only with ResultCode.Null or
     * ResultCode.Error.
     */
    val bannerConfigResult = MutableLiveData<Result<List<Config?>?>>()

    fun fetchBannerConfig() {
        viewModelScope.launch {
            try {
                val bannerResult = LiveApiService.getBannerConfig(DisplayPosition.GuildNavigation)
                // A thrown exception goes to the catch below and is reported as Error, the same as
                // an error response.
                bannerResult.handleResponse(
                    onSuccess = {
                        val configList = it?.configList
                        if (configList.isNullOrEmpty()) {
                            // A null body and an empty list are both reported as Null, so
                            // observers can tell "nothing to show" apart from a failure.
                            bannerConfigResult.value = Result(null, ResultCode.Null)
                        } else {
                            // These assertions hold because the check above already ruled out a
                            // null body and a null list.
                            bannerConfigResult.value = Result(it!!.configList!!, ResultCode.Successful)
                        }
                    },
                    onFailed = {
                        bannerConfigResult.value = Result(null, ResultCode.Error)
                    }
                )
            } catch (e: Exception) {
                bannerConfigResult.value = Result(null, ResultCode.Error)
            }
        }
    }

    fun fetchInviteInfo() {
        viewModelScope.launch {
            kotlin.runCatching{
                // Both requests start together, so the total wait is about that of the slower one,
                // not the sum of both.
                val codeRequest =
                    viewModelScope.async { RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java).getInviteCode(AccountModel.instance.getToken()) }
                val linkRequest =
                    viewModelScope.async { LiveApiService.getInviteUrl(pageFlag = "5") }
                // If either request throws, the exception is rethrown here and runCatching records
                // it as a failure. Once this returns, the two awaits below give results without
                // waiting again.
                awaitAll(codeRequest, linkRequest)
                val codeResponse = codeRequest.await()
                val linkResponse = linkRequest.await()
                val inviteCode = codeResponse.data?.inviteCode
                val url = linkResponse.data?.downloadUrl
                // Both requests must succeed and carry a non-empty code and link
                if (!codeResponse.isValid || inviteCode.isNullOrEmpty() || !linkResponse.isValid || url.isNullOrEmpty()){
                    throw IllegalArgumentException("error")
                }
                // On success the value is a Pair with the invite code first and the download link
                // second.
                return@runCatching inviteCode to url
            }.onSuccess { result->

            }.onFailure { throwable ->

            }
        }
    }

}
