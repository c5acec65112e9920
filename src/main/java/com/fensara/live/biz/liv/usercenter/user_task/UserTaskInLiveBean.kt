/*
 * Carries a user's task list and a query interval in seconds; every field is nullable.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserTaskInLiveBean(
    val taskList: List<TaskList>?,
    val userId: Long?,
    val queryIntervalSeconds: Long?
)
