/*
 * Carries a user's task flags; every field is nullable, so callers must handle null.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveUserTaskInfoResp(
    val userId: Long?,
    val hasTask: Boolean?,
    val showTaskInRechargePage: Boolean?,   // 是否在充值页面展示任务入口
)
