/*
 * Paints a record row's background as two translucent gradient pieces split by a slanted seam
 * through the middle.
 */
package com.live.pk.invite

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object RecordItemDrawBehind: (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.run {
            val left = Path().apply {
                val w = size.width
                val h = size.height
                // The seam runs from 10dp right of centre at the top to 10dp left of centre at the
                // bottom. For a 200px-wide row at density 1, that is x=110 at the top and x=90 at
                // the bottom.
                val topX = w/2 + 10.dp.toPx()
                val bottomX = w/2 - 10.dp.toPx()
                moveTo(0f,0f)
                lineTo(topX, 0f)
                lineTo(bottomX,h)
                lineTo(0f, h)
                close()
            }
            // The right shape reuses the same seam points, so the two pieces meet with no gap or
            // overlap.
            val right = Path().apply {
                val w = size.width
                val h = size.height
                val topX = w/2 + 10.dp.toPx()
                val bottomX = w/2 - 10.dp.toPx()
                moveTo(topX,0f)
                lineTo(w, 0f)
                lineTo(w,h)
                lineTo(bottomX, h)
                close()
            }

            // With default bounds, each horizontal gradient spans the whole draw width, not just
            // its own piece.
            drawPath(
                path = left,
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0x3BFF56D3),
                        Color(0x3BFF807F)
                    )
                )
            )
            drawPath(
                path = right,
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0x3B56E4FF),
                        Color(0x3B7FB4FF)
                    )
                )
            )
        }
    }
}
