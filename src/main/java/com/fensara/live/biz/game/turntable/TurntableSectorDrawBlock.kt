/*
 * Draws one pie-slice arc per player in the game log, colored from dialog.colors by index, with
 * Color.Gray used when that list is shorter. A null response or list draws nothing.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class TurntableSectorDrawBlock(
    private val swGameInfoResp: SwGameInfoResp?,
    private val dialog: TurntableGameDialog,
    private val start: Float,
    private val unit: Float,
    private val turnTableSize: State<Offset>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        swGameInfoResp?.gameLog?.playerInfoList?.forEachIndexed { index, _ ->
            val color = dialog.colors.getOrNull(index) ?: Color.Gray
            // Passed as the arc's start angle and wrapped into (-180, 180]. For example, start
            // -90, unit 60 and index 5 give 210, which becomes -150.
            var sweepAngle = start + unit * index
            if (sweepAngle > 180f) {
                sweepAngle -= 360f
            }
            drawScope.drawArc(
                color,
                sweepAngle,
                unit,
                true,
                Offset.Zero,
                Size(with(drawScope) { turnTableSize.value.x.dp.toPx() }, with(drawScope) { turnTableSize.value.y.dp.toPx() }),
            )
        }
    }
}
