/*
 * ViewModel that loads the aristocrat ranks, the user's own ranks and the mystery-man switches,
 * runs purchases, and publishes the results to the page. Lasting values go in state flows and
 * one-off outcomes go in shared flows. Each public method launches its own coroutine in
 * viewModelScope. Call failures go to errorEvents, except in queryUserAristocrat, which only logs
 * them. purchase depends on aristocratList having been filled by queryAristocratList first.
 */
package com.fensara.live.biz.live.aristocrat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.AristocratInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.MysteryManSetting
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.UserAristocratInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AristocratActivityVM: ViewModel() {

    /**
     * Filled only by queryAristocratList; purchase looks up prices here.
     */
    val aristocratList = MutableStateFlow<List<AristocratInfo>>(emptyList())
    /**
     * No replay, so errors emitted while nothing collects are dropped.
     */
    val errorEvents = MutableSharedFlow<Throwable>()
    /**
     * Stays -1 until the first successful list load.
     */
    val totalEquityCount = MutableStateFlow<Int>(-1)
    val userAristocrats = MutableStateFlow<List<UserAristocratInfo>>(emptyList())
    /**
     * Pairs the requested aristocrat id with the call's result, or with a local failure when the
     * price exceeds the cached diamonds.
     */
    val purchaseResults = MutableSharedFlow<Pair<Long,Result<Any>>>()

    val uiEvents = MutableSharedFlow<Any>()

    /**
     * The rank the page was opened on; -1 for none.
     */
    val aid = MutableStateFlow(-1L)

    /**
     * The account's mystery-man switches; null until onLiveAccountSetting has loaded them.
     */
    val liveMySetting = MutableStateFlow<MysteryManSetting?>(null)

    /**
     * Thrown errors go to errorEvents, but a non-success response is ignored and keeps the
     * previous setting.
     */
    fun onLiveAccountSetting() {
        viewModelScope.launch {
            runCatching { LiveApiService.getMysteryManSetting() }
                .onSuccess { if (it.isSuccess) liveMySetting.emit(it.data) }
                .onFailure { errorEvents.emit(it) }
        }
    }

    /**
     * Sends the switch that changed (the other stays null) and shows the setting the server
     * answers with.
     */
    fun onLiveManaerSetting(mysteriousManInRoom: Boolean? = null, mysteriousManOnRank: Boolean? = null) {
        viewModelScope.launch {
            runCatching { LiveApiService.updateMysteryManSetting(mysteriousManInRoom, mysteriousManOnRank) }
                .onSuccess { if (it.isSuccess) liveMySetting.emit(it.data) else errorEvents.emit(ResponseException(it)) }
                .onFailure { errorEvents.emit(it) }
        }
    }


    fun queryUserAristocrat(){
        // The first call's failure is swallowed by runCatching, but an exception from the second
        // call inside onSuccess escapes it and reaches this handler, which only logs it.
        viewModelScope.launch(Dispatchers.IO+ CoroutineExceptionHandler { _, throwable ->
            LogUtil.getInstance().error("AristocratActivityVM",throwable.message)
        }) {
            runCatching { LiveApiService.getUserAristocrats(emptyList()) }
                .onSuccess {
                    // the list is requested once more and that second response is the one published
                    val response = LiveApiService.getUserAristocrats(emptyList())
                    if (response.isSuccess) {
                        // A null payload publishes an empty list and clears any earlier entries.
                        val data = response.data ?: emptyList()
                        userAristocrats.emit(data)
                    }
                }
        }
    }

    fun queryAristocratList() {
        viewModelScope.launch {
            runCatching {
                // Builds the API object on every call and passes the current account token.
                RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                    .fetchAristocratList(AccountModel.token())
            }.onSuccess { response ->
                if (response.isSuccess && response.data != null) {
                    // The !! relies on the null check just above.
                    totalEquityCount.emit(response.data!!.totalEquityCount)
                    aristocratList.emit(response.data!!.list)
                } else {
                    // Wraps the unsuccessful response so collectors get it as a Throwable.
                    errorEvents.emit(ResponseException(response))
                }
            }.onFailure {
                errorEvents.emit(it)
            }
        }
    }

    fun purchase(aristocratId: Long) {
        viewModelScope.launch {
            // With no matching id, for example before the list has loaded, nothing is emitted at
            // all.
            val aristocratInfo = aristocratList.value.find { it.id == aristocratId } ?: return@launch
            // For example, a price of 500 against 300 cached diamonds fails here without any
            // network call, and a null price skips the check.
            if (aristocratInfo.diamondPrice != null && aristocratInfo.diamondPrice!! > DiamondsModel.cachedAvailableDiamond){
                purchaseResults.emit(aristocratId to Result.failure(ResponseException(BaseResponse<Any>(1_300_002, null, null, null))))
                return@launch
            }
            runCatching {
                LiveApiService.purchaseAristocrat(aristocratId)
            }.let {
                // Emits either the response or the exception the call threw.
                purchaseResults.emit(aristocratId to it)
            }
        }
    }

    companion object
}
