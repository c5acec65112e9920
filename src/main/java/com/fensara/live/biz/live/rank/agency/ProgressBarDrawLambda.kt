/*
 * Draws a progress bar behind content in two layers. The first layer is a translucent rounded
 * track that fills the whole draw area. The second is a gradient bar inset by offsetXY on both
 * axes, with the given height. Its width is the full width less both insets, times current/target
 * clamped to 0..1. For example, current 30 and target 60 give 0.5, and
 * current 90 gives 1, so the bar never overshoots the track.
 */
package com.fensara.live.biz.live.rank.agency

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class ProgressBarDrawLambda(
    private val radius: Float,
    private val offsetXY: Float,
    private val item: ProgressBarItemData,
    private val height: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        // With no topLeft or size given, the track covers the full content size.
        contentDrawScope.drawRoundRect(
            color = Color(0x66E5D3AC),
            cornerRadius = CornerRadius(radius, radius)
        )
        contentDrawScope.drawRoundRect(
            brush = Brush.horizontalGradient(
                listOf(
                    Color(0xFFFEBF3E),
                    Color(0xFFFFC75C)
                )
            ),
            topLeft = Offset(offsetXY, offsetXY),
            size = Size(
                (contentDrawScope.size.width - offsetXY * 2) * (item.current / item.target).coerceIn(0f, 1f),
                height = height
            ),

            cornerRadius = CornerRadius(radius, radius)
        )
    }
}
