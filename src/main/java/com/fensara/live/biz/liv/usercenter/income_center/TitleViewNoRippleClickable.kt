/*
 * Builds a clickable Modifier with no ripple. On a tap, it passes the current withdraw address and
 * the activity to copyToClipboard.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fensara.live.utils.copyToClipboard

// Clickable modifier without ripple indication.
class TitleViewNoRippleClickable(
    private val withdrawAddr: State<String?>,
    private val activity: IncomeCenterActivity
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // withdrawAddr.value is read inside the click lambda, so the value at tap time is used. It
        // must be non-null then, or the !! throws a NullPointerException.
        return modifier.clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                copyToClipboard(withdrawAddr.value!!, activity)
            }
        )
    }
}
