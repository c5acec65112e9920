/*
 * Holds the state of the PK invite screen: which page is open, the selected index, search input,
 * history and results, a recommended-host paging stream cached in viewModelScope, and the room's
 * PK settings. fetchSettings loads the settings with the account token and publishes them to
 * pkSettingState. updateSettings builds on that stored value, so a successful fetchSettings must
 * come first. It merges only the fields passed in, sends the merged values and publishes them only
 * when the call succeeds. weeks holds the UTC-midnight Monday timestamps of the current week and
 * the three before it.
 */
package com.live.pk.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.live.pk.InvitePKItemBean
import com.live.pk.PkSettingResp
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.search.SearchHistoryBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccessful
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class InvitePKViewModel : ViewModel() {

    /**
     * 当前打开的类型，默认为发起邀请列表
     */
    val currentPage = MutableStateFlow(InvitePKPage.INVITE)

    /**
     * 推荐主播列表
     */
    val recommendPagingData = Pager(
        config = createPagingConfig(),
        pagingSourceFactory = { InvitePKRecommendPagingSource() },
    ).flow.cachedIn(viewModelScope)

    /**
     * 当前选择的下标
     */
    val selectedIndex = MutableStateFlow(0)

    /**
     * 周列表，当前周，上1, 2, 3周
     */
    val weeks: List<Long> by lazy {
        val weeks = mutableListOf<Long>()
        //zulu time zone , utc0+
        val tz = TimeZone.getTimeZone("UTC+0")
        // The calendar starts at the current instant in UTC, and the lines below zero the time of
        // day.
        val calendar = Calendar.getInstance(tz)
        calendar.let {
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
            it.firstDayOfWeek = Calendar.MONDAY
            // This moves the date to Monday within the week the calendar currently holds, as its
            // first-day-of-week setting defines that week.
            it[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            // There are four entries, each 7 days earlier than the last. If index 0 is T, index 3
            // is T minus 21 days, which is T minus 1,814,400,000 ms.
            for (i in 0..3) {
                weeks.add(it.timeInMillis)
                it.add(Calendar.DAY_OF_YEAR, -7)
            }
        }
        weeks
    }

    /**
     * 结果缓存
     */
    val resultCache = LinkedHashMap<Any, Any>()

    /**
     * 加载中
     */
    val isLoading = MutableStateFlow(false)

    //搜索##########################################################################################
    /**
     * 搜索关键字
     */
    val searchKeyword = MutableStateFlow("")

    /**
     * 搜索历史
     */
    val searchHistory = MutableLiveData<List<SearchHistoryBean>>()

    /**
     * 搜索历史的最大数量
     */
    val maxHistorySize = 5

    /**
     * 搜索历史的key，定义为 前缀+userId
     */
    val historyKey = "pk_search_history_" + AccountModel.instance.userId

    /**
     * 搜索结果列表
     */
    var searchResultFlow = MutableStateFlow<Flow<PagingData<InvitePKItemBean>>?>(null)

    /**
     * 当前直播间的PK设置
     */
    val pkSettingState = MutableStateFlow<PkSettingResp?>(null)

    /**
     * Each load fetches 15 items, and the next page is requested once the list is within 10 items
     * of its loaded end.
     */
    fun createPagingConfig() = PagingConfig(
        pageSize = 15,
        prefetchDistance = 10,
        initialLoadSize = 15,
    )

    /**
     * 获取直播间的PK设置
     */
    suspend fun fetchSettings(): Result<BaseResponse<PkSettingResp>> {
        val result = runCatching {
            val response = RetrofitManager.getRetrofit(LiveApiService.HOST)
                .create(LiveApi::class.java)
                .getPkSetting(AccountModel.instance.token)

            // A success code with null data still counts as a failure. The thrown
            // ResponseException, like any network exception, is caught by runCatching, so the
            // caller gets a failed Result.
            if (response.isSuccessful() && response.data != null) {
                return@runCatching response
            }
            throw ResponseException(response)
        }
        if (result.isSuccess) {
            // The data is known to be non-null here because of the check above.
            pkSettingState.emit(result.getOrThrow().data)
        }
        return result
    }

    /**
     * 修改PK设置
     */
    suspend fun updateSettings(
        duration: Long?,
        forceFriends: Boolean?,
        allowFriends: Boolean?,
    ): Result<BaseResponse<Any>> {
        // At least one field must change. This throws directly instead of returning a failed
        // Result.
        if (duration == null && forceFriends == null && allowFriends == null) {
            throw IllegalArgumentException("argument is all null")
        }

        // Without earlier settings there is nothing to merge into, so this throws outside the
        // Result.
        val original = pkSettingState.value
            ?: throw IllegalStateException("try update before get data")
        // Null arguments keep the stored values, and the duration options list is always carried
        // over. For example, duration=300 with the other two null changes only pkDuration.
        val next = PkSettingResp(
            duration ?: original.pkDuration,
            original.pkDurationOptionsList,
            forceFriends ?: original.acceptRandomPkInvite,
            allowFriends ?: original.acceptFriendsPkInvite,
        )
        val result = runCatching {
            // The merged values are sent, so unchanged fields are resent with their current
            // values.
            LiveApiService.updatePkSetting(
                next.pkDuration,
                next.acceptRandomPkInvite,
                next.acceptFriendsPkInvite,
            )
        }
        if (result.isSuccess) {
            // The local state is updated from the merged value without refetching. On failure it
            // keeps the old settings.
            pkSettingState.emit(next)
        }
        return result
    }
}
