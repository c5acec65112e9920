/*
 * Wraps clickable so taps run onClick with no ripple or other visual indication.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 不带 ripple 的 clickable:indication 为 null,无视觉反馈。
 */
fun Modifier.noRippleClickable(
    onClick: () -> Unit,
): Modifier = composed {
    // The interaction source is remembered inside composed, so each use site keeps its own across
    // recompositions.
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}
