/*
 * Fetches the task-level configuration for the given type through LiveApiService.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.LiveApiService

internal suspend fun AnchorTaskVM.fetchPartyLevelAsync(type: String) =
    LiveApiService.fetchTaskLevelConfig(type)
