/*
 * Describes one task as received: its code, claimed record id, reward state, claimable diamonds
 * and a progress that cannot be null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TaskResp(
    /**
     * 任务编码
     */
    val taskCode: Int,
    /**
     * 已领取的任务信息中的id
     */
    val recordId: Long,
    /**
     * 是否领取和接取。
     */
    val rewarded: Boolean,
    /**
     * 可领奖钻石
     */
    val rewardDiamond: Long,
    /**
     * 进度
     */
    val progress: TaskProgressResp,
)
