/*
 * Loads anchor task data for two pages and publishes each result through a shared flow, or null
 * when any step fails. The bonus path first checks that the task is currently executing. It then
 * runs the level, current-week and previous-week requests at the same time, sorts levels and day
 * nodes, and builds a BonusPageProvider.TaskInfo. The host-earnings path fetches one tab's task,
 * parses the payload with Gson and builds a HostEarningsPageProvider.TaskInfo. Any exception
 * inside runCatching is turned into a null emission.
 */
package com.live.anchor_task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.anchor_task.mid_east.adapter.provider.BonusPageProvider
import com.live.anchor_task.south_asia.adapter.provider.HostEarningsPageProvider
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.BonusTaskInfo
import com.fensara.live.biz.live.HostCenterTab
import com.fensara.live.biz.live.HostEarningsTaskResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful
import com.fensara.live.utils.logError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AnchorTaskVM : ViewModel() {
    /**
     * A replay of 1 means a collector that subscribes after the fetch still gets the latest task
     * info or the null failure marker.
     */
    val bonusTaskState = MutableSharedFlow<BonusPageProvider.TaskInfo?>(replay = 1)

    /**
     * With zero replay and no buffer, a value emitted while nobody is collecting is lost.
     */
    val startHostEarningsFlags = MutableSharedFlow<HostEarningsPageProvider.TaskInfo?>(0)

    private val executingTaskInterceptor = GetExecutingTaskInterceptor()

    fun fetchBonusInfo() {
        viewModelScope.launch {
            runCatching {
                // The region decides one task name, which is then shared by the executing check
                // and all three requests.
                val taskName = if (AreaLockedManager.isMiddleEast()) "MiddleLiveGiftWeekTaskV2" else "LiveGiftWeekTask"
                val getTaskInfo: (AnchorTaskInfoResp?) -> BonusTaskInfo? = { resp -> resp?.bonusTaskInfo }

                // The task must currently be running before its details are fetched
                val executing = executingTaskInterceptor.getExecutingTasks()
                if (!executing.isSuccessful() || executing.data?.contains(taskName) != true) {
                    throw ResponseException(executing)
                }

                // These are started in viewModelScope and not in the launched coroutine, so they
                // are not its children; they run together and are awaited in the order below.
                val asyncLevel = viewModelScope.async { LiveApiService.fetchAnchorTaskLevel(taskName) }
                val asyncTaskInfo = viewModelScope.async { asyncTaskInfo(taskName) }
                val asyncTaskInfoPreWeek = viewModelScope.async { asyncTaskInfoPreWeek(taskName) }

                val levelResp = asyncLevel.await()
                if (!levelResp.isSuccessful() || levelResp.data.isNullOrEmpty()) {
                    throw ResponseException(levelResp)
                }

                val taskInfoResp = asyncTaskInfo.await()
                if (!taskInfoResp.isSuccessful() || getTaskInfo(taskInfoResp.data) == null) {
                    throw ResponseException(taskInfoResp)
                }
                // The day nodes are sorted in place on the response object, so the later
                // getTaskInfo call returns the sorted list; the !! assumes the server always sends
                // that list.
                getTaskInfo(taskInfoResp.data)!!.apply {
                    liveTaskDayNodeList = liveTaskDayNodeList!!.sortedBy { it.day }
                }

                val preWeekResp = asyncTaskInfoPreWeek.await()
                // A missing or failed previous week is allowed: its nodes are sorted only when
                // present, and null is passed when the response was not successful.
                getTaskInfo(preWeekResp.data)?.apply {
                    liveTaskDayNodeList = liveTaskDayNodeList!!.sortedBy { it.day }
                }

                BonusPageProvider.TaskInfo(
                    levelResp.data!!.sortedBy { it.level },
                    getTaskInfo(taskInfoResp.data)!!,
                    if (preWeekResp.isSuccessful()) getTaskInfo(preWeekResp.data) else null
                )
            }.onSuccess {
                bonusTaskState.emit(it)
            }.onFailure {
                it.message
                bonusTaskState.emit(null)
            }
        }
    }

    fun fetchHostEarningsInfo(tab: HostCenterTab) {
        viewModelScope.launch {
            runCatching {
                // When the tab is unsupported, require throws; runCatching catches it and null is
                // emitted without any request.
                require(tab.support == true) { "support is not true" }
                val result = LiveApiService.fetchHostCenterTask(tab.tabCode)
                // Only a transport-level failure shows the toast; a server-level failure below is
                // just logged before throwing.
                if (result.isFailure) {
                    ToastUtils.showToast(StringsHelper.getString("error"))
                    throw result.exceptionOrNull() ?: Exception("fetch host center task fail: ${tab.tabCode}")
                }
                val response = result.getOrThrow()
                if (!response.isSuccessful() || response.data == null) {
                    response.logError()
                    throw ResponseException(response)
                }
                // When hostEarningDataInfo is absent, the !! on the next line throws and the
                // failure path emits null.
                val resp = GsonHolder.gson.fromJson(response.data!!, HostEarningsTaskResp::class.java)
                HostEarningsPageProvider.TaskInfo(resp.hostEarningLevelList, resp.hostEarningDataInfo!!)
            }.onSuccess {
                startHostEarningsFlags.emit(it)
            }.onFailure {
                it.message
                startHostEarningsFlags.emit(null)
            }
        }
    }
}
