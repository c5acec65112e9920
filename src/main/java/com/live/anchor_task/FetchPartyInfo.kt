/*
 * Loads the party task and publishes it on partyTaskState. Once the executing-task list confirms
 * the region's task name, the level, current and previous-week requests start together. Level and
 * current info must succeed with data, or a ResponseException aborts the fetch, while the previous
 * week is optional. Any failure inside runCatching makes collectors receive null instead of a
 * TaskInfo.
 */
package com.live.anchor_task

import androidx.lifecycle.viewModelScope
import com.live.anchor_task.mid_east.adapter.provider.LivePageProvider
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveOrPartyTaskInfo
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun AnchorTaskVM.fetchPartyInfo() {
    viewModelScope.launch {
        runCatching {
            // The same name gates the executing-task check and is sent to all three requests
            // below.
            val taskName = if (AreaLockedManager.isMidEastFeature()) "MiddlePartyTaskV2" else "PartyTask"
            
            val executingResponse = mGetExecutingTaskInterceptor.getExecutingTask()
            // A null list fails the `!= true` test, so missing data throws just like an
            // unsuccessful response.
            if (!executingResponse.isSuccessful() || executingResponse.data?.contains(taskName) != true) {
                throw ResponseException(executingResponse)
            }
            
            // The requests run in viewModelScope rather than as children of this coroutine
            val asyncLevel = viewModelScope.async { fetchPartyLevelAsync(taskName) }
            val asyncTaskInfo = viewModelScope.async { fetchPartyTaskInfoAsync(taskName) }
            val asyncTaskInfoPreWeek = viewModelScope.async { LiveApiService.getAnchorTaskInfo(taskName, "preWeek") }
            
            // The results are awaited in order, so a failed level request throws here while the
            // other two requests keep running and their results are simply dropped.
            val levelResponse = asyncLevel.await()
            if (!levelResponse.isSuccessful()) {
                throw ResponseException(levelResponse)
            }
            
            // A successful response with null or empty level data still aborts the whole fetch.
            if (levelResponse.data.isNullOrEmpty()) {
                throw ResponseException(levelResponse)
            }
            
            val statusResponse = asyncTaskInfo.await()
            if (!statusResponse.isSuccessful()) {
                throw ResponseException(statusResponse)
            }
            
            val statusTaskInfo = statusResponse.data?.partyTaskInfo ?: throw ResponseException(statusResponse)
            val statusTaskInfoObject = LiveOrPartyTaskInfo.fromPartyTaskInfo(statusTaskInfo)
            
            val progressResponse = asyncTaskInfoPreWeek.await()
            // A failed previous-week request only leaves progress null and never aborts the fetch.
            val progressTaskInfo = if (progressResponse.isSuccessful()) {
                progressResponse.data?.partyTaskInfo
            } else null
            val progressTaskInfoObject = progressTaskInfo?.let {
                LiveOrPartyTaskInfo.fromPartyTaskInfo(it)
            }
            
            // This last expression of the lambda is the value onSuccess emits.
            LivePageProvider.TaskInfo(statusTaskInfoObject, progressTaskInfoObject)
            
        }.onSuccess {
            partyTaskState.emit(it)
        }.onFailure { e ->
            e.message
            partyTaskState.emit(null)
        }
    }
}
