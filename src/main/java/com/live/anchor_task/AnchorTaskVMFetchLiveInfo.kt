/*
 * Loads the live-hour task for this week and the previous week, then publishes the pair to
 * liveTaskState. It first checks that the executing-task list contains the region's task id. It
 * then runs both week fetches in parallel on viewModelScope. Any exception inside runCatching,
 * including a ResponseException, makes it emit null instead; cancellation is rethrown.
 */
package com.live.anchor_task

import androidx.lifecycle.viewModelScope
import com.live.anchor_task.mid_east.adapter.provider.LivePageProvider
import com.fensara.live.biz.live.LiveOrPartyTaskInfo
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async

private suspend fun AnchorTaskVM.fetchLiveInfo() {
    runCatching {
        // MiddleLiveHourTask 来替换 LiveHourTask
        val id =
            if (AreaLockedManager.isMidEastFeature()) "MiddleLiveHourTask" else "LiveHourTask"
        val executeTaskResponse = getExecutingTaskInterceptor().getExecutingTask()
        if (!executeTaskResponse.isSuccess() ||
            executeTaskResponse.data?.contains(id) != true) {
            throw ResponseException(executeTaskResponse)
        }
        // Both requests start before either is awaited, so they run at the same time.
        val currentWeekTask = viewModelScope.async {
            fetchAnchorTaskInfo(id)
        }
        val previousWeekTask = viewModelScope.async {
            fetchAnchorTaskInfoPreWeek(id)
        }

        val currentWeekResponse = currentWeekTask.await()
        // The current week is required: a failed response or missing liveTaskInfo aborts the whole
        // load.
        if (!currentWeekResponse.isSuccess() || currentWeekResponse.data?.liveTaskInfo == null) {
            throw ResponseException(currentWeekResponse)
        }
        val previousWeekResponse = previousWeekTask.await()
        val currentWeekData =
            LiveOrPartyTaskInfo.fromLiveTaskInfo(currentWeekResponse.data!!.liveTaskInfo!!)
        // The previous week is optional. A failed or empty response gives a null preWeek, not a
        // failure.
        val previousWeekData = if (previousWeekResponse.isSuccess()) {
            previousWeekResponse.data?.liveTaskInfo?.let {
                LiveOrPartyTaskInfo.fromLiveTaskInfo(it)
            }
        } else {
            null
        }
        LivePageProvider.TaskInfo(
            info = currentWeekData,
            infoPreWeek = previousWeekData
        )
    }.also { result ->
        if (result.isSuccess) {
            liveTaskState.emit(result.getOrNull())
        } else {
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            liveTaskState.emit(null)
        }
    }
}
