/*
 * Turns a Modifier into a clickable one that forwards taps to the stored click callback with no
 * press indication.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TimeViewNoRippleClickable(private val click: () -> Unit) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Kept with remember so recompositions reuse one interaction source rather than allocating
        // a new one.
        val interactionSource = remember { MutableInteractionSource() } // 禁用点击的波纹效果
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                click.invoke()
            }
        )
    }
}
