/*
 * Supplies a Modifier extension that makes the header clickable without a ripple indication; any
 * tap on it closes the dropdown by setting the view model's showDropdown to false.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TimeSelectHeaderModifier(
    private val activity: IncomeCenterActivity,
) : @Composable Modifier.() -> Modifier {
    @Composable
    override fun Modifier.invoke(): Modifier {
        return clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            activity.viewModel.showDropdown.value = false
        }
    }
}
