/*
 * Carries a task's current and target progress, each possibly absent, plus a finished flag that
 * can change.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TaskProgressResp(
    /**
     * 当前进度
     */
    val current: Long?,
    /**
     * 进度目标
     */
    val target: Long?,
    /**
     * 是否完成
     */
    var finished: Boolean?,
)
