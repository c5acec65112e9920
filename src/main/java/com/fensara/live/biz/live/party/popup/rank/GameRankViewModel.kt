/*
 * Loads ranking lists for a room and keeps one growing PageInfo per tab and period pair.
 * getPageInfo creates and caches a PageInfo, then starts queryRankInfo, which requests the rank or
 * audience list. For the first Gamer page it also fetches the diamond total at the same time. It
 * then reshapes label data, appends the records and updates hasMore. Results go out through
 * LiveData only while the page still matches selectedTab and selectedPeriod. loadingKeys stops a
 * second request for a key while one is still running.
 */
package com.fensara.live.biz.live.party.popup.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.utils.isSuccess
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class GameRankViewModel : ViewModel() {

    val disposables = CompositeDisposable()
    var roomId: String? = null
    /**
     * selectedTab and selectedPeriod are read by matchesSelection; results for any other pair are
     * still cached but not published.
     */
    var selectedTab: String = ""
    var selectedPeriod: String = "day"
    /**
     * Cursor for the Audiences tab, sent with the next audience request and replaced from each
     * response; it lives on the view model, so every Audiences page shares it whatever the period.
     */
    var nextPageId: String? = null
    /**
     * Keys with a request in flight; queryRankInfo returns at once while its key is here.
     */
    val loadingKeys = HashSet<String>()
    var loading: Boolean = false
    var countdownJob: Job? = null

    /**
     * Cache keyed by buildKey; the shown code never removes entries.
     */
    val pageInfos = HashMap<String, PageInfo>()
    val pageInfoLive = MutableLiveData<PageInfo>()
    val countText = MutableLiveData<String>()
    val decoratorsReady = MutableLiveData<Boolean>()
    val countdown = MutableLiveData<String>()

    class PageInfo(
        val tab: String,
        val period: String,
        val key: String
    ) {
        val items = ArrayList<RoomUserInfo>()
        // Sent to getRoomRank; a failed request steps it back by one when above 1.
        var page: Int = 1
        var hasMore: Boolean = true
        // Filled only for the first page of the Gamer tab.
        var consumerDiamond: String? = ""
    }

    /**
     * The PageInfo is cached before its first load starts, so a repeated call returns the same
     * object without querying again; items start empty and data arrives through pageInfoLive.
     */
    fun getPageInfo(tab: String, period: String): PageInfo {
        val key = buildKey(tab, period)
        val existed = pageInfos[key]
        if (existed != null) return existed
        val info = PageInfo(tab, period, key)
        pageInfos[key] = info
        queryRankInfo(info)
        return info
    }

    fun buildKey(tab: String, period: String): String {
        // For example, tab "Gamer" and period "day" give "Gamer_day".
        return "${tab}_${period}"
    }

    fun queryRankInfo(info: PageInfo) {
        if (loadingKeys.contains(info.key)) return
        loadingKeys.add(info.key)
        viewModelScope.launch(Dispatchers.Main) {
            val result = runCatching {
                // The Audiences tab pages by nextPageId and ignores period and page; other tabs
                // send period, tab and page, with 20 entries per request.
                val rankDeferred = viewModelScope.async {
                    if (info.tab == "Audiences") {
                        val host = LiveApiService.HOST
                        RetrofitManager.create(host, LiveApi::class.java)
                            .getRoomAudiences(AccountModel.instance.getToken(), nextPageId, 20, roomId)
                    } else {
                        val host = LiveApiService.HOST
                        RetrofitManager.create(host, LiveApi::class.java)
                            .getRoomRank(AccountModel.instance.getToken(), roomId, info.period, info.tab, info.page, 20)
                    }
                }
                val diamondDeferred = if (info.tab == "Gamer" && info.page == 1) {
                    viewModelScope.async {
                        val host = LiveApiService.HOST
                        RetrofitManager.create(host, LiveApi::class.java)
                            .getPartyGameDiamond(AccountModel.instance.getToken(), roomId, info.period, info.tab)
                    }
                } else null
                val rankResp = if (diamondDeferred != null) {
                    awaitAll(rankDeferred, diamondDeferred)
                    // The diamond response is not checked for success; missing data leaves
                    // consumerDiamond null.
                    info.consumerDiamond = diamondDeferred.await().data?.gameConsumerDiamond
                    rankDeferred.await()
                } else {
                    rankDeferred.await()
                }
                // 将贵族标签与榜单标签的单个对象适配为列表
                rankResp.data?.records?.forEach { u ->
                    val labels = u.userLabelInfoResp
                    if (labels != null) {
                        // Wraps the single aristocrat label in a one-item list, or null when there
                        // is none.
                        labels.localAristocratInfoList = labels.liveAristocratLabelResp?.aristocratLabel?.let { listOf(it) }
                        val rankInfos = labels.rankInfoList?.toMutableList()
                        if (!rankInfos.isNullOrEmpty()) {
                            val grouped = rankInfos.groupBy { it.rankType }
                            // Builds a DecoratorItem from the icon of one entry in the type's
                            // group, preferring an entry whose rankPeriodType is Month, else the
                            // group's last entry; null when the type is absent.
                            fun find(type: String): DecoratorItem? {
                                val list = grouped[type] ?: return null
                                val item = list.find { it.rankPeriodType == "Month" } ?: list.last()
                                return DecoratorItem().apply { sourceUrl = item.rankLabelIcon }
                            }
                            // 主播显示收益榜，观众显示贡献榜
                            labels.localRankInfoList = if (u.userType == 2) {
                                (find("broadcaster_income_rank") ?: find("user_contribute_rank"))?.let { listOf(it) }
                            } else {
                                find("user_contribute_rank")?.let { listOf(it) }
                            }
                        }
                    }
                }
                // Labels are reshaped before this check; the thrown error is caught by runCatching
                // and handled after it.
                if (!rankResp.isSuccess) {
                    loadingKeys.remove(info.key)
                    throw IllegalArgumentException("request error : ${rankResp.msg}")
                }
                info.items.addAll(rankResp.data?.records ?: emptyList())
                if (info.tab == "Audiences") {
                    nextPageId = rankResp.data?.nextPageId
                    // For example, a totalCount of 35 gives "(35)", while 0 or a missing count
                    // gives "".
                    countText.value = if (rankResp.data?.totalCount ?: 0 > 0) "(${rankResp.data?.totalCount})" else ""
                }
                // For example, a totalCount of 45 with 40 items gives true; a missing count gives
                // false.
                info.hasMore = (rankResp.data?.totalCount ?: 0) > info.items.size
                if (matchesSelection(info)) {
                    pageInfoLive.value = info
                }
                // The key is released before decorators load, so the next page can be requested
                // meanwhile.
                loadingKeys.remove(info.key)
                // 加载装饰
                val uids = rankResp.data?.records?.mapNotNull { it.userId } ?: return@launch
                if (uids.isNotEmpty()) {
                    UserDecoratorManager.instance.getUserDecoratorByList(uids, object : UserDecoratorManager.GetDecoratorListCallBack {
                        override fun onSuccess(list: ArrayList<DecoratorItem>?) {
                            // onError leaves decoratorsReady unset; success sets it true again.
                            if (matchesSelection(info)) decoratorsReady.value = true
                        }

                        override fun onError() {
                        }
                    })
                    // Also set true right after the load call, without waiting for its callback.
                    if (matchesSelection(info)) decoratorsReady.value = true
                }
            }
            // On any failure, page steps back when above 1 and the key is freed so the request can
            // run again.
            if (result.exceptionOrNull() != null) {
                if (info.page > 1) info.page--
                loadingKeys.remove(info.key)
            }
        }
    }

    private fun matchesSelection(info: PageInfo): Boolean = info.tab == selectedTab && info.period == selectedPeriod

    companion object {}
}
