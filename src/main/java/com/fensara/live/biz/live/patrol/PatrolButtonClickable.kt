/*
 * Makes a modifier clickable with no press indication. The click stays active even when enable is
 * false, so every tap passes the captured enable flag to the event, which decides what happens.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class PatrolButtonClickable(
    private val event: (enable: Boolean) -> Unit,
    private val enable: Boolean
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { event(enable) }
        )
    }
}
