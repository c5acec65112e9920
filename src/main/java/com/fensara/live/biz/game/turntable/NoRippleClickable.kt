/*
 * Builds a click modifier with no visual indication, taking its click handler from
 * noRippleClickAction with the given game state, dialog and player info.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Remove ripple effect Modifier
 */
internal fun Modifier.noRippleClickable(
    gameState: TurntableState?,
    dialog: TurntableGameDialog,
    playerInfo: SwPlayerInfoResp?,
): Modifier = composed {
    // Remembered inside composed so each use site keeps one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = PlayerInfoClick(gameState, dialog, playerInfo)
    )
}
