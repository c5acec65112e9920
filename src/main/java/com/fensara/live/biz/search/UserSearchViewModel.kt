/*
 * Backs a user search screen: fetchUserInfo looks up one user by id and posts a single-row result
 * to searchResult for observers. The profile request runs inline while the state and extra-info
 * requests run as parallel async jobs, and the three responses merge into one
 * UserSearchResultBean. Any error inside LoadingTask.runTask posts an Error result.
 */
package com.fensara.live.biz.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.hashSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.fensara.live.network.ApiService

class UserSearchViewModel : ViewModel() {
    /**
     * The key is built once, when the view model is created, from whatever AccountModel.userId
     * holds at that moment.
     */
    val searchHistoryKey = "search_history_" + AccountModel.userId
    val searchHistory = MutableLiveData<List<SearchHistoryBean>>()
    val searchResult = MutableLiveData<Result<List<UserSearchResultBean>>>()
    val query = MutableStateFlow("")

    val pageSize = 10

    fun setQuery(text: String) {
        query.value = text
    }

    fun fetchUserInfo(userId: String) {
        viewModelScope.launch {
            LoadingTask.runTask(onError = {
                it.printStackTrace()
                searchResult.postValue(Result(null, ResultCode.Error))
            }) {
                // Status and extra info are requested in parallel with the profile request
                val state = viewModelScope.async {
                    LiveApiService.getUserState(userId)
                }
                val extraInfoModel = viewModelScope.async {
                    LiveApiService.getUserInfoExtraList(listOf(userId))
                }
                // The profile comes from the main API's user info request, waited for off the main
                // thread.
                val infoResponse = withContext(Dispatchers.IO) {
                    ApiService.getUserInfo(userId).blockingFirst()
                }
                // A failed or empty profile posts Null and returns before either async job is
                // awaited, so the state and extra results are never read.
                if (!hashSuccess(infoResponse) || infoResponse.data == null) {
                    searchResult.postValue(Result(null, ResultCode.Null))
                    return@runTask null
                }
                val stateResponse = state.await()
                val extraResponse = extraInfoModel.await()
                val info = infoResponse.data
                // Extra info is matched by userId, not by position; with no match, the id shown
                // falls back to "--".
                val extra = extraResponse.data?.firstOrNull { it.userId == info?.userId }
                // Missing fields fall back in order: uid, then sid, then "--" for the id;
                // avatarUrl, then avatarThumbUrl, then an empty string for the image.
                val listOf = listOf(
                    UserSearchResultBean(
                        info?.userId ?: "", extra?.uid ?: extra?.sid ?: "--", info?.nickname ?: "--",
                        info?.avatarUrl ?: info?.avatarThumbUrl ?: "", stateResponse.data?.state ?: "--",
                        stateResponse.data?.channelId ?: "--"
                    )
                )
                searchResult.postValue(Result(listOf, ResultCode.Successful))
            }
        }
    }
}
