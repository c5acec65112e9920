/*
 * Turns a Modifier into a clickable one that runs the stored callback on tap, with no press
 * indication shown.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class RecordOrDetailNoRippleClickable(private val event: () -> Unit) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so each recomposition reuses the same interaction source instead of creating
        // a new one.
        val interactionSource = remember { MutableInteractionSource() } // 禁用点击的波纹效果
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                event.invoke()
            }
        )
    }
}
