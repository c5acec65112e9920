/*
 * Makes an element clickable with no ripple, running the start handler built from the canStart
 * value passed at composition.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.turntableNoRippleJoinOrStartButtonClickable(
    canStart: Boolean,
    dialog: TurntableGameDialog
): Modifier =
    composed {
        // The remembered interaction source keeps one instance per element across recompositions.
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = JoinOrStartButtonClickLambda(canStart, dialog)
        )
    }
