/*
 * Caches leaderboard pages for each rank type and period, fetches missing pages through
 * LiveApiService and publishes the merged rows through LiveData. requestCurrentPage either replays
 * the cache or starts a page-1 fetch. Each response goes through storePage, which files the page
 * under a "type-period" key, re-publishes the merged list if that key is still on screen, then
 * asks UserDecoratorManager for labels of the page's users. Callbacks capture their key at request
 * time and compare it with currentKey(), so a late response for another tab only fills the cache.
 */
package com.fensara.live.biz.live.rank.opt

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.LiveRankDataResp
import com.fensara.live.biz.live.UserDecoratorLabels
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import java.util.Collections

class LiveRankOptViewModel : ViewModel() {
    var rankType: Int = 0
    var rankPeriod: Int = 0
    /**
     * Next page to request; set to 1 on a cache miss and restored from the cached page counter
     * whenever a cached list is dispatched.
     */
    private var page = 1

    var pageSize = 0
    var initialLoad = true

    /**
     * Holds the pages received so far, keyed by page number; page is the next page to fetch (last
     * stored page + 1), and hasMore is true when the last stored page had a full 20 rows.
     */
    data class RankAnchorPageData<T>(
        val data: SparseArray<List<T>>,
        var page: Int,
        var scrollOffset: Int = 0,
        var scrollIndex: Int = 0,
        var hasMore: Boolean,
    )

    /**
     * isRankEmpty is true only when page 1 came back with no rows.
     */
    data class SelfRanInfo(
        val sortNo: String?,
        val userCredit: Long?,
        val userDecoratorLabels: UserDecoratorLabels?,
        val isRankEmpty: Boolean,
    )

    val pageDataCache = HashMap<String, RankAnchorPageData<*>>()
    /**
     * Keyed by rankPeriod alone, because only the contribute rank (rankType 1) writes self-rank
     * entries.
     */
    private val selfRankInfos = SparseArray<SelfRanInfo>()

    val toastLiveData by lazy { MutableLiveData<String>() }
    val anchorRankLiveData by lazy { MutableLiveData<List<LiveRankData>>() }
    val userRankLiveData by lazy { MutableLiveData<List<LiveContributeRankData>>() }
    val decoratorLiveData by lazy { MutableLiveData<List<DecoratorItem>>() }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val selfRankLiveData by lazy { MutableLiveData<SelfRanInfo?>() }

    /**
     * Returns true when a network fetch was started and loading is shown, false when the list was
     * served from cache. On a cache hit, self-rank info is replayed only for rankType 1.
     */
    fun requestCurrentPage(): Boolean {
        val key = buildKey(rankType, rankPeriod)
        val cache = pageDataCache[key]
        return if (cache == null) {
            page = 1
            if (rankType == 1) {
                fetchUserRankPage()
            } else {
                fetchAnchorRankPage()
            }
            loadingLiveData.value = true
            true
        }else{
            dispatchRankList(key, cache)
            if (rankType == 1) {
                selfRankLiveData.value = selfRankInfos.get(rankPeriod)
            }
            false
        }
    }

    /**
     * For example, rankType 0 with rankPeriod 2 gives "0-2".
     */
    fun buildKey(rankType: Int, rankPeriod: Int): String = "$rankType-$rankPeriod"

    /**
     * 用户贡献榜
     */
    fun fetchUserRankPage() {
        // Snapshots of the fields, so the callback files the page under the tab and page that were
        // current when the request was sent.
        val requestPage = page
        val rankType = rankType
        val rankPeriod = rankPeriod
        val key = buildKey(rankType, rankPeriod)
        // The server period is rankPeriod + 1, so period 0 is sent as 1; the page size of 20
        // matches the full-page test in storePage.
        LiveApiService.instance.getContributeRank(AccountModel.instance.userId ?: "", rankPeriod + 1, requestPage, 20, object : Callback<BaseResponse<LiveContributeRankDataResp>>() {
            override fun onSuccess(response: BaseResponse<LiveContributeRankDataResp>?) {
                if (!response.isSuccess()) {
                    // A failure is only toasted if the user is still on the tab that made the
                    // request.
                    if (key == currentKey()) {
                        toastLiveData.value = response?.msg
                    }
                    return
                }
                val omyRankInfo = response?.data as LiveContributeRankDataResp?
                storePage(key, rankType, rankPeriod, requestPage, omyRankInfo?.rankData)
                // Only page 1 can mark the rank as empty; an empty later page yields false.
                val isRankEmpty = (requestPage == 1 && (omyRankInfo?.rankData.isNullOrEmpty()))
                val selfRankInfo = SelfRanInfo(
                    omyRankInfo?.sortNo,
                    omyRankInfo?.userCredit,
                    omyRankInfo?.userDecoratorLabels,
                    isRankEmpty,
                )
                // Stored even for a stale tab, so a later cache hit can replay it.
                selfRankInfos.put(rankPeriod, selfRankInfo)
                if (key == currentKey()) {
                    selfRankLiveData.value = selfRankInfo
                }
            }
        })
    }

    /**
     * 主播榜
     */
    fun fetchAnchorRankPage() {
        val requestPage = page
        val rankType = rankType
        val rankPeriod = rankPeriod
        val key = buildKey(rankType, rankPeriod)
        LiveApiService.instance.getAnchorRankList(AccountModel.instance.userId ?: "", rankPeriod + 1,
            requestPage, 20, object : Callback<BaseResponse<LiveRankDataResp>>() {
            override fun onSuccess(response: BaseResponse<LiveRankDataResp>?) {
                if (!response.isSuccess()) {
                    if (key == currentKey()) {
                        toastLiveData.value = response?.msg
                    }
                    return
                }
                val anchorItem = response?.data as LiveRankDataResp?
                storePage(key, rankType, rankPeriod, requestPage, anchorItem?.rankData)
            }
        })
    }

    /**
     * Concatenates the cached pages in ascending page order, for example keys {2, 1} are sorted to
     * [1, 2] before their rows are appended. It also resets page to the cache's next page, so the
     * next fetch continues after the last stored page.
     */
    private fun dispatchRankList(key: String, data: RankAnchorPageData<*>) {
        page = data.page
        val pages = ArrayList<Int>()
        val pageData = data.data
        for (index in 0 until pageData.size()) {
            val page = pageData.keyAt(index)
            val value = pageData.valueAt(index) as List<*>
            pages.add(page)
        }
        pages.sort()
        val list = ArrayList<Any?>()
        for (page in pages) {
            pageData.get(page)?.let { value -> list.addAll(value) }
        }
        // A key starting with "0" comes from rankType 0 and feeds the anchor list; every other key
        // feeds the user list.
        if (key.startsWith("0")) {
            (anchorRankLiveData as MutableLiveData<List<Any?>>).value = list
        }else{
            (userRankLiveData as MutableLiveData<List<Any?>>).value = list
        }
    }


    /**
     * 存一个分页到缓存，并拉取这一页用户的装饰
     */
    private fun storePage(key: String, type: Int, period: Int, page: Int, list: List<Any?>?) {
        var list = list.orEmpty()
        // Measured before the single-row padding below, so 20 rows give true and 1 row gives
        // false.
        val hasMore = list.size == 20
        // 第一页交换第一、第二条数据，只有一条时在前面补 null
        if (page == 1) {
            if (list.size > 1) {
                Collections.swap(list, 0, 1)
            }else if (list.size == 1) {
                list = listOf(null, list[0])
            }
        }

        // On an existing entry the page slot is overwritten if the same page arrives again, and
        // the next-page counter follows whichever page arrived last.
        var data = pageDataCache[key] as RankAnchorPageData<Any?>?
        if (data == null) {
            val sparseArray = SparseArray<List<Any?>>()
            sparseArray.put(page, list)
            data = RankAnchorPageData(sparseArray, page + 1, hasMore = hasMore)
            pageDataCache[key] = data
        } else {
            val sparseArray = data.data
            sparseArray?.put(page, list) ?: return
            data.page = page + 1
            data.hasMore = hasMore
        }
        // The merged list is only pushed when this key is still the tab on screen.
        if (key == currentKey()) {
            dispatchRankList(key, data)
        }
        // A null padding row still contributes an empty user id to the decorator request.
        if (list.isNotEmpty()) {
            val requestKey = buildKey(type, period)
            val userIds = ArrayList<String>()
            // Type 0 holds anchor rows and type 1 contributor rows; any other type stops without
            // requesting decorators.
            when(type) {
                0->{
                    val typedList = list as List<LiveRankData?>
                    for (item in typedList) {
                        userIds.add(item?.userId ?: "")
                    }
                }
                1->{
                    val typedList = list as List<LiveContributeRankData?>
                    for (item in typedList) {
                        userIds.add(item?.userId ?: "")
                    }
                }else -> return
            }
            if (userIds.isNotEmpty()) {
                UserDecoratorManager.instance.getUserDecoratorByList(userIds, object : UserDecoratorManager.GetDecoratorListCallBack{
                    override fun onSuccess(decorators: ArrayList<DecoratorItem>?) {
                        // Publishes only this page's decorators, and drops them if the user has
                        // switched tab since the request.
                        if (requestKey == currentKey()) {
                            decoratorLiveData.value = decorators
                        }
                    }

                    override fun onError() {}
                })
            }
        }
    }

    fun currentKey(): String = buildKey(rankType, rankPeriod)

}
