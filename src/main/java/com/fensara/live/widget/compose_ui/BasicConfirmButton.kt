/*
 * Provides a file-private, content-agnostic form of the gradient pill button. It sets no size or
 * padding itself and leaves the inside to a BoxScope lambda, while keeping the same enable-driven
 * gradient and ripple-free click forwarding.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
private fun BasicConfirmButton(
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // These are the same stops as the public buttons, so a matching look depends on keeping all
    // three copies in step.
    val gradientColors: List<Color> = if (enable) {
        listOf(
            Color(0xFFFF55CA),
            Color(0xFFFF465E),
            Color(0xFFFF7C7C),
        )
    } else {
        listOf(
            Color(0xFFFDDBF5),
            Color(0xFFFDD7DF),
            Color(0xFFFEE4E5),
        )
    }
    // modifier.then puts the caller's modifier first, so padding the caller adds sits outside the
    // gradient and the click area, and any size it sets bounds both.
    Box(
        modifier = modifier.then(
            Modifier.background(
                brush = Brush.horizontalGradient(
                    colors = gradientColors,
                    startX = 0f,
                ),
                shape = RoundedCornerShape(100),
            ).clickable(
                // Clickable without ripple indication; clicks are ignored while disabled
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClickLabel = null,
                onClick = if (enable) {
                    {
                        // A null onClick does nothing, and a disabled button still consumes taps
                        // through the always-enabled modifier.
                        onClick?.invoke()
                    }
                } else {
                    {}
                },
            )
        )
    ) {
        // Content runs in BoxScope and must align itself, because Box places children top-start by
        // default.
        content()
    }
}
