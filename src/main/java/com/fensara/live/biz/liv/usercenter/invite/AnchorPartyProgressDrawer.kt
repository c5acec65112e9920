/*
 * Draws the task progress bar inside a content draw callback, reading the scope's size at draw
 * time: a pale rounded background, a gradient fill for current progress and a dot for each reward
 * milestone. All values share one scale that puts the target endOffset pixels before the right
 * edge, leaving room past it.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal class AnchorPartyProgressDrawer(
    private val progress: TaskProgressBean,
    private val endOffset: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawContent: ContentDrawScope) {
        drawContent.apply {
            //目标值对应宽度减去 endOffset 的位置，据此换算整条进度条代表的进度值
            val actualWidth =
                progress.taskProgressResp!!.target!!.toFloat() * this.size.width / (this.size.width - endOffset)
            //先绘制未完成进度条的外背景
            drawRoundRect(color = Color(0xFFFDF4FF), cornerRadius = CornerRadius(4.dp.toPx()))
            //绘制已完成部分的渐变进度
            val brush = Brush.horizontalGradient(listOf(Color(0xFF66CCFF), Color(0xFF8F76FF)))
            val width =
                if (progress.taskProgressResp!!.target != 0L) {
                    this.size.width * (progress.taskProgressResp!!.current!! / actualWidth)
                } else {
                    // A zero target draws a full bar only when the task is flagged finished.
                    if (progress.taskProgressResp!!.finished == true) this.size.width else 0f
                }
            drawRoundRect(
                brush = brush, size = Size(width, 8.dp.toPx()), cornerRadius = CornerRadius(
                    4.dp.toPx()
                )
            )
            progress.progressRewardList?.forEach {
                //绘制里程碑标记
                var milestoneWidth = this.size.width * ((it.progress ?: 0L) / actualWidth)
                //不超过最右边
                milestoneWidth =
                    milestoneWidth.coerceIn(0f, this.size.width - 3.dp.toPx())
                // Milestones below current progress get the first color; ones reached exactly or
                // still ahead get the purple.
                drawCircle(
                    color = if ((it.progress ?: 0L) < progress.taskProgressResp!!.current!!) Color.White else Color(
                        0xFF8F77FF
                    ),
                    radius = 3.dp.toPx(),
                    center = Offset(milestoneWidth, 4.dp.toPx())
                )
            }
        }
    }
}
