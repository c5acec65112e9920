/*
 * Builds a Modifier that makes an element clickable without a ripple and hands each tap to a
 * TimeSelectClick instance.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Clickable modifier without ripple indication.
class TimeSelectNoRippleClickable {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source at this call site across recompositions.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // A new TimeSelectClick is created on each composition of this call and used as the click
        // handler.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = TimeSelectClick()
        )
    }
}
