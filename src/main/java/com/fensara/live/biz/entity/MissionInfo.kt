/*
 * Holds one day's and the previous day's mission figures: missed calls and their penalties, online
 * time as text with its bonus, and total bonus.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

/**
 * Every property is nullable and mutable, so each reader must handle absent values, including the
 * two Long times.
 */
@KeepNotProguard
data class MissionInfo (
    var isShowClaimBtn: Boolean?,
    var todayMissedCalls: Int?,
    var todayMissedCallsPenalty: Int?,
    var todayOnlineTime: String?,
    var todayOnlineTimeBonus: Int?,
    var todaySettlementTime: Long?,
    var balanceTime: Long?,
    var todayTotalBonus: Int?,
    var yesterdayMissedCalls: Int?,
    var yesterdayMissedCallsPenalty: Int?,
    var yesterdayOnlineTime: String?,
    var yesterdayOnlineTimeBonus: Int?,
    var yesterdayTotalBonus: Int?,
)
