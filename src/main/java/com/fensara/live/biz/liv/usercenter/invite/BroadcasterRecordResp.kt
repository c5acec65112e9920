/*
 * Holds one broadcaster task record; only recordId and rewarded are non-null, so consumers must
 * handle missing user, contact, timing, reward and progress data.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BroadcasterRecordResp(
    val recordId: Long,
    val userInfo: UserInfoMiniResp?,
    val sid: String?,
    val whatsapp: String?,
    val taskEndTimestamp: Long?,
    val rewardDiamond: Long?,
    val rewarded: Boolean,
    val validHoursProgress: TaskProgressResp?,
    val validDaysProgress: TaskProgressResp?,
    val authenticationTime: Long?
)
