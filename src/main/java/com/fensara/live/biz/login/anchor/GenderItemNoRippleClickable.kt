/*
 * Wraps a modifier in a click handler that calls event with no indication shown, so a tap gives no
 * ripple or other visual feedback.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Clickable modifier without ripple indication for a gender item.
 */
class GenderItemNoRippleClickable(private val event: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null
        ) {
            event.invoke()
        }
    }

}
