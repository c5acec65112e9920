/*
 * Holds the state of an agency ranking screen as replayed flows. Paged rank results are cached in
 * a map keyed by week and level name, and the week's first response and chosen level in a map
 * keyed by the week flag. fetchWeekLevelDataOrCache picks a level, loading the level list once,
 * and then hands off to fetchRankData. fetchRankData queries through fetchPageData, pads the first
 * page, stores the page and re-emits the map. Both maps are changed in place and the same instance
 * is emitted again, so every reader depends on replayCache[0] already holding the seeded empty
 * map.
 */
package com.fensara.live.biz.live.rank.agency

import android.os.SystemClock
import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AgencyLevel
import com.fensara.live.biz.live.AgencyLevelResp
import com.fensara.live.biz.live.AgencyRankData
import com.fensara.live.biz.live.AgencyRankDataResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.success
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Collections

class AgencyRankVM : ViewModel() {

    /**
     * data maps each page number to its list, and page is the next page to request. firstResponse
     * is set only by page 1, while lastResponse follows the most recent result.
     */
    data class RankPageData(
        val data: SparseArray<List<AgencyRankData>>,
        var page: Int,
        var scrollOffset: Int,
        var scrollIndex: Int,
        var hasMore: Boolean,
        var lastResponse: BaseResponse<AgencyRankDataResp>,
        var firstResponse: BaseResponse<AgencyRankDataResp>,
    )

    /**
     * agencyLevel is null when no level could be chosen and response holds the error.
     */
    data class WeekData(
        var response: BaseResponse<AgencyRankDataResp>,
        var agencyLevel: AgencyLevel?,
    )

    /**
     * Reading value right away creates the flow eagerly. Its single replayed response, when
     * successful, lets fetchWeekLevelDataOrCache skip asking for the level list again.
     */
    private val levelListData = lazy { MutableSharedFlow<BaseResponse<AgencyLevelResp>>(replay = 1) }
    val levelListFlow = levelListData.value

    /**
     * The empty map is seeded from a coroutine, because the fetch methods index replayCache[0] and
     * would throw on an empty cache.
     */
    private val rankPageData = lazy {
        MutableSharedFlow<HashMap<String, RankPageData>>(replay = 1).apply {
            viewModelScope.launch {
                emit(hashMapOf())
            }
        }
    }
    val rankPageFlow = rankPageData.value

    /**
     * Keyed by the thisWeek flag: true for the current week, false for the previous one.
     */
    private val weekLevelData = lazy {
        MutableSharedFlow<HashMap<Boolean, WeekData>>(replay = 1).apply {
            viewModelScope.launch {
                emit(hashMapOf())
            }
        }
    }
    val weekLevelFlow = weekLevelData.value

    /**
     * Has no replay, so a value sent while nothing collects is dropped. false is sent when a
     * non-load-more rank fetch starts, and true when a week's level lookup starts.
     */
    private val _refreshFlow = MutableSharedFlow<Boolean>()
    val refreshFlow: SharedFlow<Boolean> = _refreshFlow

    // Emits an increasing counter once per second.
    private val _tickFlow = MutableSharedFlow<Long>().apply {
        // Ends only when viewModelScope is cancelled; with no replay and no collector each tick is
        // dropped.
        viewModelScope.launch {
            var tickIndex = 0L
            delay(1000)
            while (true) {
                emit(tickIndex++)
                delay(1000)
            }
        }
    }
    val tickFlow: SharedFlow<Long> = _tickFlow

    val currentPage = MutableStateFlow(0)

    /**
     * For example, (true, "A") gives "true-A" and a null name gives "true-null".
     */
    fun makeCacheKey(thisWeek: Boolean, levelName: String?) = "$thisWeek-$levelName"
    fun levelCacheKey(thisWeek: Boolean, agencyLevel: AgencyLevel?) =
        makeCacheKey(thisWeek, agencyLevel?.levelName)

    /**
     * A cache hit re-emits the same map, so collectors redraw without a network call.
     */
    fun fetchRankDataOrCache(thisWeek: Boolean, agencyLevel: AgencyLevel) {
        if (rankPageFlow.replayCache[0][levelCacheKey(thisWeek, agencyLevel)] == null) {
            fetchRankData(thisWeek, agencyLevel, false)
        } else {
            viewModelScope.launch { rankPageFlow.emit(rankPageFlow.replayCache[0]) }
        }
    }

    fun fetchRankData(thisWeek: Boolean, agencyLevel: AgencyLevel, loadMore: Boolean) {
        val levelName = agencyLevel.levelName
        viewModelScope.launch {
            val rankPage = rankPageFlow.replayCache[0]
            // A fresh load drops the cached entry and emits the map first, so the old list clears
            // before reloading; load-more keeps the entry and continues it.
            if (loadMore.not() && rankPage.remove(levelCacheKey(thisWeek, agencyLevel)) != null) {
                rankPageFlow.emit(rankPage)
            }
            var pageData = rankPage[levelCacheKey(thisWeek, agencyLevel)]
            // A new entry starts at page 1; otherwise the stored next page is used.
            val page = pageData?.page ?: 1
            if (loadMore.not()) {
                _refreshFlow.emit(false)
            }
            runCatching {
                // async is a sibling in viewModelScope, whose supervisor job keeps its failure
                // from cancelling this coroutine; await rethrows the failure into runCatching.
                val resp = viewModelScope.async { fetchPageData(agencyLevel, thisWeek) }.await()
                // The entry is created before the success check, so a failed reply is still cached
                // with that reply as its first and last response.
                if (pageData == null) {
                    pageData = RankPageData(SparseArray(), 1, 0, 0, false, resp, resp)
                }
                if (!resp.success() || resp.data == null) {
                    throw ResponseException(resp)
                }
                resp
            }.onSuccess {
                if (page == 1) {
                    pageData?.firstResponse = it
                }
                pageData?.lastResponse = it
                val userRankList = it.data?.userRankList ?: ArrayList()
                userRankList.size.also { size ->
                    // the first page always shows at least 10 slots, with the first two swapped
                    if (page == 1) {
                        // Example: 7 entries get 3 emptyRankData added to reach 10, then indexes 0
                        // and 1 trade places; the padding guarantees the swap has two items.
                        for (i in size until 10) {
                            userRankList.add(emptyRankData)
                        }
                        Collections.swap(userRankList, 0, 1)
                    }
                }
                pageData?.apply {
                    data.put(page, userRankList)
                    this.page = page + 1
                    // hasMore is cleared after every page.
                    hasMore = false
                }
                // Entries with a null userId are skipped, and decorator data for the others is
                // refreshed.
                val userIds = userRankList.mapNotNull { rankData -> rankData.userId }
                if (userIds.isNotEmpty()) {
                    UserDecoratorManager.instance.getUserDecoratorByList(userIds, null)
                }
                // When the requested level has no name, the entry is stored under the level name
                // the server reports, so its key can differ from levelCacheKey.
                rankPage[makeCacheKey(thisWeek, levelName ?: it.data?.curLevelName)] = pageData!!
            }.onFailure {
                // pageData is null only when the call threw before returning. The error code and
                // message then come from a ResponseException if there is one.
                if (pageData == null) {
                    val errorResponse = (it as? ResponseException)?.response
                    val response = BaseResponse<AgencyRankDataResp>(
                        errorResponse?.code ?: -8888,
                        null,
                        "error",
                        errorResponse?.msg ?: StringsHelper.get("error")
                    )
                    pageData = RankPageData(SparseArray(), 1, 0, 0, false, response, response)
                }
                rankPage[levelCacheKey(thisWeek, agencyLevel)] = pageData!!
            }
            // The week entry is replaced only while it is missing, failed or without data. The
            // first good page-1 response therefore stays; on load-more, firstResponse is still
            // page 1's.
            val weekLevel = weekLevelFlow.replayCache[0]
            if (weekLevel[thisWeek]?.response?.success() != true
                || weekLevel[thisWeek]?.response?.data == null
            ) {
                weekLevel[thisWeek] = WeekData(pageData!!.firstResponse, agencyLevel)
                weekLevelFlow.emit(weekLevel)
            }
            rankPageFlow.emit(rankPage)
        }
    }

    private suspend fun fetchPageData(
        agencyLevel: AgencyLevel?,
        thisWeek: Boolean
    ): BaseResponse<AgencyRankDataResp> {
        val levelName = agencyLevel?.levelName
        // For last week, 7 days (604,800,000 ms, which still fits in an Int) are subtracted from
        // now.
        val queryTime = System.currentTimeMillis() - if (thisWeek) 0 else 7 * 24 * 3600 * 1000
        val body = GsonHolder.gson.toJson(hashMapOf<String, String>().apply {
            // queryLevel is left out of the body when there is no level name.
            levelName?.let { put("queryLevel", it) }
            put("queryTime", queryTime.toString())
        }).toRequestBody()
        return RetrofitManager.instance.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
            .queryRank(AccountModel.instance.mid, body)
            .also { resp ->
                resp.data?.let { rsp ->
                    rsp.remainTime?.let {
                        // The remaining time becomes an elapsed-realtime deadline, e.g. 5000 at
                        // elapsed 100000 gives 105000, so changes to the wall clock do not shift
                        // it.
                        rsp.remainElapsedRealtime =
                            SystemClock.elapsedRealtime() + it.toLong()
                    }
                }
            }
    }

    fun fetchWeekLevelDataOrCache(thisWeek: Boolean) {
        // A cached week re-emits the map and sends no refresh signal.
        if (weekLevelFlow.replayCache[0][thisWeek] != null) {
            viewModelScope.launch { weekLevelFlow.emit(weekLevelFlow.replayCache[0]) }
            return
        }
        viewModelScope.launch {
            _refreshFlow.emit(true)
            var resp = levelListFlow.replayCache.firstOrNull()?.takeIf { it.success() }
            if (resp == null) {
                runCatching {
                    RetrofitManager.instance.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                        .getAgencyLevel(AccountModel.instance.mid)
                }.onSuccess {
                    // When the request fails, resp stays null and this call ends with "can't get
                    // level list". The error response is still emitted and replayed, but a later
                    // call asks again, since only a successful replayed response is reused.
                    resp = it
                    levelListFlow.emit(it)
                }.onFailure {
                    levelListFlow.emit(
                        BaseResponse(
                            -8888,
                            null,
                            "error",
                            StringsHelper.get("error")
                        )
                    )
                }
            }
            runCatching {
                val levelResp = resp ?: throw RuntimeException("can't get level list")
                if (!levelResp.success()) {
                    throw ResponseException(levelResp)
                }
                val levels = levelResp.data
                // The user's current level is used if it is shown; otherwise the first shown
                // level, then the last level, and failing all of these an error.
                val level =
                    levels?.curUserLevel?.let { curUserLevel -> levels?.levelList?.firstOrNull { it.levelName == curUserLevel && it.show == true } }
                        ?: levels?.levelList?.firstOrNull { it.show == true }
                        ?: levels?.levelList?.lastOrNull()
                        ?: throw RuntimeException("can't get level")
                // fetchRankData launches its own coroutine, so this returns before any rank data
                // arrives.
                fetchRankData(thisWeek, level, false)
            }.onFailure {
                val errorResponse = (it as? ResponseException)?.response
                weekLevelFlow.replayCache[0][thisWeek] = WeekData(
                    BaseResponse(
                        errorResponse?.code ?: -8888,
                        null,
                        "error",
                        errorResponse?.msg ?: StringsHelper.get("error")
                    ),
                    null
                )
                weekLevelFlow.emit(weekLevelFlow.replayCache[0])
            }
        }
    }

    companion object {
        /**
         * The same instance fills every padding slot.
         */
        val emptyRankData = AgencyRankData()
    }
}
