/*
 * Fetches the level configurations for the named task through LiveApiService in one suspending
 * call.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.TaskLevelConfig
import com.fensara.live.network.BaseResponse

suspend fun fetchTaskLevels(taskName: String): BaseResponse<List<TaskLevelConfig>> =
    LiveApiService.getTaskLevels(taskName)
