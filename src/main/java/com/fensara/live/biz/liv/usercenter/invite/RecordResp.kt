/*
 * Describes one bound invitee: timestamps, claimable diamonds, claim state and a single task
 * progress, all non-nullable unlike the config types.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RecordResp(

    // 绑定记录标识
    val recordId: Long,
    // 用户信息
    val userInfo: UserInfoMiniResp,
    // 绑定时间戳
    val authenticationTime: Long,
    // 任务结束时间戳
    val taskEndTimestamp: Long,
    // 可获得钻石奖励
    val rewardDiamond: Long,
    // 是否已领取奖励
    val rewarded: Boolean,
    // 任务进度
    val progress: TaskProgressResp
)
