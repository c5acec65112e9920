/*
 * Combines user info, two timestamps, a diamond reward with its rewarded flag, and hour/day, party
 * and game tasks; every field is nullable.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorRecordRespV2(
    val userInfo: UserInfoMiniResp?,
    val authenticationTime: Long?,
    val taskEndTimestamp: Long?,
    val rewardDiamond: Long?,
    val rewarded: Boolean?,
    val hourDayTaskList: List<AnchorTaskResp>?,
    val partyHourTask: AnchorPartyTask?,
    val gameTask: AnchorTaskResp?
)
