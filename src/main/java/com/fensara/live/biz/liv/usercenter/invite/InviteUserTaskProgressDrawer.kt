/*
 * Draws a user task's progress bar: a rounded background across the scope, then a single-gradient
 * bar 8dp tall that is as wide as current/target of the scope width.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

class InviteUserTaskProgressDrawer(
    private val progress: TaskProgressBean,
) : (ContentDrawScope) -> Unit {
    /**
     * E.g. current 1, target 4 on a 320px width gives an 80px bar. When target is 0 only finished
     * == true fills it, and otherwise nothing is filled.
     */
    override fun invoke(scope: ContentDrawScope) {
        //底部背景
        scope.drawRoundRect(
            color = Color(0xFFFDF4FF),
            cornerRadius = CornerRadius(with(scope) { 4.dp.toPx() })
        )
        //进度条长度
        val length = if (progress.taskProgressResp!!.target != 0L) {
            //按照当前值与目标值算进度
            (progress.taskProgressResp!!.current!!.toFloat() / progress.taskProgressResp!!.target!!).coerceAtMost(1f)
        } else {
            //目标为0时判断一下是否完成
            if (progress.taskProgressResp!!.finished == true) 1f
            else 0f
        }
        //进度条
        scope.drawRoundRect(
            brush = Brush.horizontalGradient(
                listOf(Color(0xFFFF7964), Color(0xFFFF76CE))
            ),
            //size只传进度部分的大小
            size = Size(length * scope.size.width, with(scope) { 8.dp.toPx() }),
            cornerRadius = CornerRadius(with(scope) { 4.dp.toPx() })
        )
    }
}
