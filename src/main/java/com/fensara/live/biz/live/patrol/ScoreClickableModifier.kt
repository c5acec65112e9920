/*
 * Wraps a modifier so that a tap runs ScoreClickAction with the dialog and the current score and
 * warning-info states. The tap shows no ripple or press effect.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ScoreClickableModifier(
    private val dialog: PatrolDialog,
    private val selectedScore: State<RangeScore?>,
    private val info: State<PatrolWarnInfo?>
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered so it survives recomposition, and a null indication
        // suppresses the press visual.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = ScoreClickAction(dialog, selectedScore, info),
        )
    }
}
