/*
 * Draws an invite item's progress bar: a rounded background filling the scope, then a gradient bar
 * 8dp high whose width is current/target of the scope width. Index 0 uses one gradient and every
 * other index uses a second one.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

class InviteItemProgressDrawer(
    private val index: Int,
    private val progress: TaskProgressBean,
) : (ContentDrawScope) -> Unit {
    /**
     * E.g. current 3, target 10, width 200px: the bar is 60px wide. With target 0 the bar is full
     * when finished is true and empty otherwise, including when finished is null.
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
            brush = if (index == 0)
                Brush.horizontalGradient(
                    listOf(Color(0xFFFF7964), Color(0xFFFF76CE))
                )
            else Brush.horizontalGradient(
                listOf(Color(0xFF88DFFF), Color(0xFF5995FD))
            ),
            //size只传进度部分的大小
            size = Size(length * scope.size.width, with(scope) { 8.dp.toPx() }),
            cornerRadius = CornerRadius(with(scope) { 4.dp.toPx() })
        )
    }
}
