/*
 * Holds a PK result with its ids, state, winner and escape user ids, timing, and a
 * PkPlayerDataResp for each side.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

/**
 * Only state, escapeUserId and remainMillis are var, so they can be reassigned after creation;
 * every field may be null.
 */
@KeepNotProguard
data class PkResultResp(
    val version: Long?,
    val pkResultId: Long?,
    var state: Int?,
    val winnerUserId: Long?,
    var escapeUserId: Long?,
    val begTime: Long?,
    val endTime: Long?,
    var remainMillis: Long?,
    val randomPk: Boolean?,
    val leftPlayerData: PkPlayerDataResp?,
    val rightPlayerData: PkPlayerDataResp?,
)
