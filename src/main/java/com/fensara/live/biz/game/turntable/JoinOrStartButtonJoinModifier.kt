/*
 * Makes an element clickable with no ripple, running the join handler. Joined is captured when the
 * modifier is built, so a later change takes effect only after recomposition.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.turntableNoRippleJoinOrStartButtonJoinable(
    joined: Boolean, dialog: TurntableGameDialog
): Modifier =
    composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = JoinOrStartButtonJoinLambda(joined, dialog)
        )
    }
