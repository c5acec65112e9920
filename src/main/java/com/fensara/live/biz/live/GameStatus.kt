/*
 * Holds one game's live-room status; stateText and isGameIconChange stay mutable, and
 * isGameIconChange defaults to true.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameStatus(
    val background: String?,
    val game: GameInfo?,
    val prizeText: String?,
    val stage: Int?,
    val stateDuration: Int?,
    var stateText: String?,
    var isGameIconChange: Boolean = true
)
