/*
 * A replacement span that draws its text in white over a rounded rectangle filled with
 * backgroundColor, which spans the full line height. The paint's colour and style are saved before
 * drawing and restored afterwards, because the same paint is used for the surrounding text.
 */
package com.fensara.live.biz.live.components.spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.scaleForScreen

class RoundCornerBGColorSpan : ReplacementSpan() {
    private val textColor = Color.WHITE
    private val backgroundColor = Color.TRANSPARENT
    private val style = Paint.Style.FILL
    /**
     * Radius in the units passed to dpToPx; it also sets the horizontal insets below.
     */
    private val cornerRadius = 6f

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val previousColor = paint.color
        val previousStyle = paint.style
        paint.color = backgroundColor
        paint.style = style
        // With radius 6, the rectangle starts 1 unit in and ends the text width plus 13 dp after
        // x, while the text starts at 7 dp.
        canvas.drawRoundRect(
            RectF(
                x + 1.scaleForScreen(),
                top.toFloat(),
                x + paint.measureText(text, start, end) + (cornerRadius * 2 + 1).dpToPx(),
                bottom.toFloat(),
            ),
            cornerRadius.dpToPx(),
            cornerRadius.dpToPx(),
            paint,
        )
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + (1 + cornerRadius).dpToPx(), y.toFloat(), paint)
        paint.color = previousColor
        paint.style = previousStyle
    }

    /**
     * Reserves the text width plus 14 dp for radius 6, one dp more than the rectangle's right
     * edge.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int = (paint.measureText(text, start, end) + (cornerRadius * 2 + 2).dpToPx()).toInt()
}
