/*
 * Keeps the state for an invite screen that is split into tabs. Each tab's task info is fetched on
 * the IO dispatcher and posted to that tab's own LiveData. The list of visible tabs is published
 * through a replaying flow. Each record list gets its own cached paging flow. Reward claims return
 * a Result for the caller to check, and the invite-user dialog is built from a fetched download
 * URL.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.agent.AgentInviteUserDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Every coroutine runs in viewModelScope, so clearing the ViewModel cancels any request still in
 * flight.
 */
class InviteViewModel: ViewModel() {

    val broadcasterLiveData: MutableLiveData<Result<InviteActivityBean>> = MutableLiveData()
    val userLiveData: MutableLiveData<Result<InviteActivityBean>> = MutableLiveData()
    val gameLiveData: MutableLiveData<Result<InviteActivityBean>> = MutableLiveData()
    val guideLiveData: MutableLiveData<Result<InviteActivityBean>> = MutableLiveData()

    /**
     * A replay of 1 means a late collector still receives the most recent tab list at once.
     */
    val titleList = MutableSharedFlow<List<InviteTab>>(1)

    /**
     * The work runs on Dispatchers.IO, which is why results go through postValue rather than
     * setValue.
     */
    fun fetchInviteTaskInfo(inviteTab: InviteTab) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The tab's isLoading flag is set before the request starts, and every path below
                // clears it.
                inviteTab.isLoading = true
                val liveData = getTabLiveData(inviteTab)

                try {
                    val invoke = LiveApiService.fetchInviteTaskInfo(inviteTab.requestKey)
                    // A failed response and a successful response with no data both become
                    // ResultCode.Null, while a thrown exception becomes ResultCode.Error.
                    if (invoke.isSuccess() && invoke.data != null) {
                        liveData.postValue(Result(invoke.data, ResultCode.Successful))
                    } else {
                        liveData.postValue(Result(null, ResultCode.Null))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    liveData.postValue(Result(null, ResultCode.Error))
                }

                inviteTab.isLoading = false
            } catch (e: Throwable) {
                inviteTab.isLoading = false
                throw e
            }
        }
    }

    /**
     * The when is exhaustive over InviteTab, so a new tab value will not compile until it is given
     * its own LiveData here.
     */
    fun getTabLiveData(inviteTab: InviteTab) = when (inviteTab) {
        InviteTab.INVITE_USER -> userLiveData
        InviteTab.INVITE_BROADCASTER -> broadcasterLiveData
        InviteTab.INVITE_GAME -> gameLiveData
        InviteTab.INVITE_GUIDE -> guideLiveData
    }

    var anchorInvite: AnchorInvite? = null

    init {
        viewModelScope.launch {
            // Collectors see an empty tab list until fetchInviteTab emits the fetched one.
            titleList.emit(emptyList())
        }
    }

    fun fetchInviteTab() {
        viewModelScope.launch {
            try {
                // A new service instance is created on every call.
                val response = RetrofitManager.instance.create(host = LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getInviteTab(AccountModel.instance.getToken())
                if (response.isSuccess() && response.data != null) {
                    // Every request key must match a known tab, otherwise the whole list falls back to empty
                    titleList.emit(response.data!!.tabList.map { key ->
                        InviteTab.values().first { it.requestKey == key }
                    })
                } else {
                    titleList.emit(emptyList())
                }
            } catch (e: Exception) {
                // The catch also handles the NoSuchElementException that first throws for an
                // unknown key, which produces the empty fallback.
                e.printStackTrace()
                titleList.emit(emptyList())
            }
        }
    }

    /**
     * The getter builds a new PagingConfig on each access, so every Pager gets its own copy. Pages
     * hold 50 items, and the next page loads once the list is within 10 items of its end.
     */
    val pagingConfig: PagingConfig
        get() = PagingConfig(
            pageSize = 50,
            prefetchDistance = 10,
            initialLoadSize = 50,
        )

    /**
     * The factory creates a fresh paging source on each invalidation, and cachedIn keeps pages
     * that are already loaded for collectors that subscribe again.
     */
    val userList = Pager(pagingConfig) {
        InviteUserRecordsPagingSourceV2()
    }.flow.cachedIn(viewModelScope)

    val anchorList = Pager(pagingConfig) {
        InviteAnchorRecordsPagingSourceV2()
    }.flow.cachedIn(viewModelScope)

    val gameList = Pager(pagingConfig) {
        InviteGamerRecordsPagingSource()
    }.flow.cachedIn(viewModelScope)

    val guideList = Pager(pagingConfig) {
        InviteGuideRecordsPagingSourceV2()
    }.flow.cachedIn(viewModelScope)

    /**
     * runCatching turns any thrown exception, cancellation included, into a failed Result instead
     * of letting it propagate.
     */
    suspend fun receiveInviteReward(id: Long) = runCatching {
        RetrofitManager.instance.create(host = LiveApiService.HOST)
            .create(LiveApi::class.java)
            .receiveInviteReward(
                AccountModel.instance.getToken(),
                id,
            )
    }

    suspend fun receiveInviteRewardV2(type: String, code: String) = runCatching {
        RetrofitManager.instance.create(host = LiveApiService.HOST)
            .create(LiveApi::class.java)
            .receiveInviteRewardV2(
                AccountModel.instance.getToken(),
                type,
                code,
            )
    }

    fun openInviteUserDialog(activity: Activity) {
        viewModelScope.launch {
            LoadingTask.runTask {
                val async = viewModelScope.async {
                    // The URL request type depends only on whether the new strategy flag is set.
                    val type = if (LiveStrategyModel.instance.isNewStrategy()) "5" else "4"
                    LiveApiService.getInviteUrl(pageFlag = type)
                }
                val inviteCode = LiveUserExtraInfoModel.currentExtra?.inviteCode
                val awaitResult = async.await()
                val downloadUrl = awaitResult.data?.downloadUrl
                AgentInviteUserDialog(
                    activity,
                    inviteCode,
                    downloadUrl,
                    StringsHelper.getString("agent_invite_user_title"),
                ).show()
            }
        }
    }
}
