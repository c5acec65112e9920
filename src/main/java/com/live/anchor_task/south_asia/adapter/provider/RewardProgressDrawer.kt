/*
 * Draws a reward progress track: a faint full-size rounded background, a gradient bar whose width
 * follows current, and a hollow white circle at each finishUserCount threshold. The last entry is
 * taken as the largest threshold, and the scale places it endOffset pixels before the right edge.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.fensara.live.biz.live.RewardInfo

private class RewardProgressDrawer(
    private val dataTemp: List<RewardInfo>,
    private val endOffset: Float,
    private val isInvalid: Boolean,
    private val current: Int
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // last() throws on an empty list, so at least one reward is required.
        val dataCountSum = dataTemp.last().finishUserCount?.toFloat() ?: 0f
        val totalWidth = scope.size.width
        // This is the count that spans the full width. With width 300, last threshold 100 and
        // endOffset 30, it is 300*100/270 ≈ 111.1, so count 100 falls at x 270.
        val maxProgressPX = (totalWidth * dataCountSum) / (totalWidth - endOffset)
        scope.run {
            drawRoundRect(
                color = Color(0xFF333333).copy(alpha = 0.13f),
                cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
            )
            val mainList = if (isInvalid) {
                listOf(
                    Color(0xFFE8E8E8),
                    Color(0xFFA6A6A6)
                )
            } else {
                listOf(
                    Color(0xFFE421FD),
                    Color(0xFFFF2020)
                )
            }
            val brush = Brush.horizontalGradient(colors = mainList)
            val hasData = dataTemp.last().finishUserCount != 0
            // A zero last threshold or a zero scale falls back to a full bar. With the numbers
            // above, current 50 gives 50/111.1 ≈ 0.45, a bar 135 px wide.
            val currentProgressPX = if (hasData && maxProgressPX != 0f) {
                (current / maxProgressPX)
            } else {
                1f
            }
            val customWidth = (totalWidth * currentProgressPX)
            val currentProgress = Size(
                width = customWidth,
                height = 8.dp.toPx()
            )
            drawRoundRect(
                brush = brush,
                size = currentProgress,
                cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
            )
            dataTemp.forEach { taskData ->
                val fraction = (taskData.finishUserCount ?: 0) / maxProgressPX
                val offsetX = totalWidth * fraction
                // Centers are kept 4dp inside each edge, so a circle of 3dp radius stays on the
                // track; the y of 4dp centers it on the 8dp bar.
                val start = (offsetX).coerceIn(
                    4.dp.toPx(), (totalWidth - 4.dp.toPx())
                )
                drawCircle(
                    color = Color.White,
                    radius = 3.dp.toPx(),
                    center = Offset(
                        x = start,
                        y = 4.dp.toPx()
                    ),
                    style = Stroke(width = 1.5f),
                )
            }
        }
    }
}
