/*
 * Gives a Compose Shape whose outline is a trapezoid: a full-width top edge and two sides slanting
 * inward to a narrower bottom edge, with rounded bottom corners made of cubic curves.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TrapezoidRoundedShape : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The path runs clockwise: across the top, down the right slant, curves into the bottom
        // edge, crosses it, then mirrors back up on the left. For a height of 32, unit is 2, so
        // the straight bottom edge runs from about 14.59 to width minus 14.59.
        val path = Path().apply {
            val ZERO = 0f

            // All offsets are measured in sixteenths of the height, so the
            // slanted sides and rounded corners keep their proportions
            val unit = size.height / 16f
            val width = size.width

            val h10 = unit * 10.744208f
            val h13 = unit * 13.746781f
            val h16 = unit * 16f

            val x1 = unit * 1.343026f
            val x2 = unit * 1.718348f
            val x4 = unit * 4.270754f
            val x7 = unit * 7.296693f

            moveTo(ZERO, ZERO)
            lineTo(width, ZERO)
            lineTo(width - x1, h10)
            cubicTo(width - x2, h13, width - x4, h16, width - x7, h16)
            lineTo(x7, h16)
            cubicTo(x4, h16, x2, h13, x1, h10)
            lineTo(ZERO, ZERO)
            close()
        }

        // A Generic outline is used because the curved corners cannot be shown as a plain or
        // rounded rectangle.
        return Outline.Generic(path)
    }
}
