/*
 * Loads a paged charm flow list for one live session, identified by liveId, which should be set
 * before either load runs. A refresh fetches page 1 and replaces the list, while a load-more
 * fetches page + 1 and appends to it. Each outcome is then reported as true or false on its own
 * shared flow.
 */
package com.live.user_center.wallet.charm_v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.bean.CharmFlowLiveDetail
import com.live.bean.GetCharmFlowLiveDetailReq
import com.live.bean.GetCharmFlowLiveDetailResp
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class CharmFlowLiveDetailActivityVM : ViewModel() {

    /**
     * Holds the page number the server last returned, and falls back to 1 when it sends none.
     */
    var page: Int = 1
    /**
     * Taken from hasNext on every successful load; loadMoreFlow does not read it.
     */
    var hasMore: Boolean = true
    var liveId: String? = null
    // 魅力流水列表
    val details = MutableStateFlow<MutableList<CharmFlowLiveDetail>>(mutableListOf())

    /**
     * 下拉刷新
     */
    val refreshResult = MutableSharedFlow<Boolean>()
    /**
     * 上拉加载更多
     */
    val loadMoreResult = MutableSharedFlow<Boolean>()

    /**
     * 获取魅力流水请求
     */
    private suspend fun fetchDetailPage(
        page: Int
    ): GetCharmFlowLiveDetailResp {
        val req = GetCharmFlowLiveDetailReq(
            channelId = liveId,
            pageNum = page
        )
        val json: String = GsonHolder.gson.toJson(req)
        // The body is the Gson JSON of the request, sent with a null media type.
        val body = json.toRequestBody(null)
        val response = RetrofitManager.getService(AnchorLiveApiService.HOST, LiveApi::class.java)
            .getCharmFlowLiveDetail(AccountModel.instance.getToken(), body)
        // A failed status or missing data throws, which the callers' runCatching turns into a
        // false result.
        if (!response.isSuccess() || response.data == null) {
            throw ResponseException(response)
        }
        return response.data!!
    }

    /**
     * 加载更多
     */
    fun loadMoreFlow() {
        viewModelScope.launch {
            val result = runCatching {
                fetchDetailPage(page = page + 1)
            }
            result.onSuccess {
                // Appends to the existing rows in a new list object, treating a missing page list
                // as empty.
                details.emit((details.value + (it.detailInfo?.detailList ?: mutableListOf())).toMutableList())
                // For example, once the server returns curPage 2, the next load more requests page
                // 3.
                page = it.detailInfo?.curPage ?: 1
                hasMore = it.detailInfo?.hasNext == true
                loadMoreResult.emit(true)
            }
            result.onFailure {
                loadMoreResult.emit(false)
            }
        }
    }

    /**
     * 下拉刷新
     */
    fun refreshFlow() {
        viewModelScope.launch {
            val result = runCatching {
                fetchDetailPage(page = 1)
            }
            result.onSuccess {
                details.emit((it.detailInfo?.detailList ?: emptyList()).toMutableList())
                page = it.detailInfo?.curPage ?: 1
                hasMore = it.detailInfo?.hasNext == true
                refreshResult.emit(true)
            }
            result.onFailure {
                // On failure the list is emptied, so stale rows are dropped.
                details.emit(mutableListOf())

                refreshResult.emit(false)
            }
        }
    }
}
