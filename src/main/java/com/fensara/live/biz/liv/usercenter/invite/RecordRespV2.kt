/*
 * Like RecordResp, but without recordId and rewarded, and with a task list in place of one
 * progress.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RecordRespV2(
    // 用户信息
    val userInfo: UserInfoMiniResp,
    // 绑定时间戳
    val authenticationTime: Long,
    // 任务结束时间戳
    val taskEndTimestamp: Long,
    // 可获得钻石奖励
    val rewardDiamond: Long,
    // 任务列表
    val taskRespList: List<TaskResp>
)
