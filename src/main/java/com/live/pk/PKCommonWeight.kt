/*
 * Draws a two-sided score bar for a PK match and places each side's score next to the point where
 * the sides meet. The left share of the total sets that point, and the same clamped value drives
 * both the drawing and the label layout. In the drawing step, two gradient shapes with rounded
 * outer ends share one slanted dividing edge, and a soft highlight is drawn over them. A
 * subcomposed layout measures the two score labels and nudges the divider position used for them,
 * so neither label runs past the bar's ends.
 */
package com.live.pk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PKProgressView(left: Float, right: Float, modifier: Modifier) {
    // When both scores are zero, the bar splits evenly. Otherwise the left share is clamped so
    // each side keeps at least a tenth of the bar. For example, 30 vs 10 gives 0.75, and 100 vs 0
    // gives 1.0, which is clamped to 0.9.
    val centerPoint = if (left == 0f && right == 0f) 0.5f else (left / (left + right)).coerceIn(0.1f, 0.9f)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(2.dp)
            .drawBehind {
                // 绘制中间的动态渐变背景
                val centerW = 2.dp.toPx()
                // Size here is the area inside the 2dp padding, so the divider is placed as a
                // fraction of that inner width.
                val centerX = size.width * centerPoint
                val height = size.height
                // The top corner sits centerW right of centerX and the bottom corner sits centerW
                // left of it, which slants the divider. The arc then closes the left end as a half
                // circle of diameter height.
                val leftPath = Path().apply {
                    moveTo(height / 2f, 0f)
                    lineTo(centerX + centerW, 0f)
                    lineTo(centerX - centerW, height) // 中点向左
                    lineTo(height / 2f, height)
                    arcTo(
                        rect = Rect(0f, 0f, height, height),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 180f,
                        forceMoveTo = false
                    )
                    close()
                }
                // This shape uses the same two divider corners as the left shape, so the two
                // halves meet exactly along the slant. The negative sweep runs the arc around the
                // right end instead.
                val rightPath = Path().apply {
                    moveTo(size.width - height / 2f, 0f)
                    lineTo(centerX + centerW, 0f)
                    lineTo(centerX - centerW, height) // 中点向左
                    lineTo(size.width - height / 2f, height)
                    arcTo(
                        rect = Rect(0f, 0f, height, height).translate(size.width - height, 0f),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = -180f,
                        forceMoveTo = false
                    )
                    close()
                }
                // 左侧渐变路径
                drawPath(
                    leftPath,
                    brush = Brush.Companion.horizontalGradient(
                        startX = 0f,
                        endX = centerX + centerW,
                        colors = listOf(Color(0xFFE3004F), Color(0xFFFF3A7F)),

                        )
                )
                // 右侧渐变路径
                drawPath(
                    rightPath,
                    brush = Brush.Companion.horizontalGradient(
                        startX = centerX - centerW,
                        endX = size.width,
                        colors = listOf(Color(0xFF5581FF), Color(0xFF1753FD))
                    )
                )
                // The radial gradient has no explicit center, so it is centred on the drawing area
                // and fades out beyond half the bar height.
                val thumb = Brush.Companion.radialGradient(
                    colors = listOf(
                        Color(0x9CFFFFFF),
                        Color.Transparent
                    ),
                    radius = height / 2f
                )
                // This highlight covers only the top half of the bar and stops 4dp short of the
                // full width, since centerW is 2dp.
                drawRoundRect(
                    brush = thumb,
                    topLeft = Offset(2.dp.toPx(), 1.dp.toPx()),
                    size = Size(size.width - (centerW * 2), height / 2),
                    cornerRadius = CornerRadius(height / 2, height / 2)
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val leftLabel: @Composable () -> Unit = {
            Text(
                text = "${left.toInt()}",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                modifier = Modifier.wrapContentSize().padding(start = 6.dp)
            )
        }
        val rightLabel: @Composable () -> Unit = {
            Text(
                text = "${right.toInt()}",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.wrapContentSize().padding(end = 6.dp)
            )
        }

        // 用于动态测量标签宽度，避免硬编码
        SubcomposeLayout { constraints ->
            val leftPlaceables = subcompose(1, leftLabel)[0].measure(constraints)
            val rightPlaceables = subcompose(2, rightLabel)[0].measure(constraints)
            val layoutHeight = constraints.maxHeight
            layout(constraints.maxWidth, layoutHeight) {
                val contentPadding = 16.dp
                val contentPaddingPx = contentPadding.toPx() / 2
                var centerX = centerPoint * constraints.maxWidth
                // The label's own width plus the 8dp gap must fit left of the divider, or the
                // divider is pushed right. For example, with a width of 300 and a centerPoint of
                // 0.1, centerX is 30. A 40px label then moves centerX to 40 plus the gap. The
                // right side is checked only when the left side fits.
                if ((centerX - leftPlaceables.width - contentPaddingPx) <= 0) {
                    centerX = leftPlaceables.width + contentPaddingPx
                } else if ((centerX + rightPlaceables.width + contentPaddingPx) >= constraints.maxWidth) {
                    centerX = constraints.maxWidth - (rightPlaceables.width + contentPaddingPx)
                }
                // Each label is placed the gap away from the adjusted centerX on its own side and
                // centred vertically. These positions can differ from where the drawn divider sits
                // once centerX has been adjusted.
                leftPlaceables.place(
                    x = (centerX - leftPlaceables.width - contentPaddingPx).toInt(),
                    y = ((layoutHeight - leftPlaceables.height) / 2f).toInt()
                )
                rightPlaceables.place(
                    x = (centerX + contentPaddingPx).toInt(),
                    y = ((layoutHeight - rightPlaceables.height) / 2f).toInt()
                )
            }
        }
    }
}
