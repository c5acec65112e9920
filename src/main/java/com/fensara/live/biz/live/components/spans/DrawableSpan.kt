/*
 * A replacement span that draws a drawable inline with text. The drawable is scaled to the text
 * height times scale and keeps its aspect ratio. It is centred vertically on the text, and its
 * left edge is offset by the screen-scaled margin. getSize reports the width the layout reserves
 * for the span.
 */
package com.fensara.live.biz.live.components.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.text.style.ReplacementSpan
import com.fensara.live.utils.scaleForScreen

class DrawableSpan(
    /**
     * Your drawable.
     */
    private val drawable: Drawable?,
    /**
     * Scale drawable relative to text height. Default is 1.0 (same height as text).
     */
    private val scale: Float = 1.0f,
    /**
     * Left margin.
     */
    private val margin: Int = 0,
    /**
     * Additional padding.
     */
    private val padding: Int = 0,
    /**
     * Horizontal gravity; the drawable is drawn from the left margin (Gravity.LEFT).
     */
    private val gravity: Int = Gravity.LEFT,
) : ReplacementSpan() {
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
        drawable?.let {
            val bitmapWidth: Int = it.intrinsicWidth
            // A zero intrinsic height falls back to the width, so the division below does not
            // divide by zero.
            val bitmapHeight: Int = it.intrinsicHeight.let { if (it == 0) bitmapWidth else it }
            val desiredHeight = (paint.descent() - paint.ascent()) * scale
            // Keeps the aspect ratio; for example, a 40x20 drawable with a desired height of 60
            // gets a width of 120.
            val desiredWidth = bitmapWidth * desiredHeight / bitmapHeight
            // Equals the text height times (scale - 1). For example, ascent -40, descent 10 and
            // scale 1.2 give a desired height of 60 and an offset of 10.
            val textOffsetForVerticalCentering = paint.ascent() + desiredHeight - paint.descent()
            // Moves the top up by half the extra height. In the example the drawable spans y-45 to
            // y+15, which is centred on y-15, the same centre as the text.
            val drawableTop = y + paint.ascent() - textOffsetForVerticalCentering / 2
            val drawableBottom = drawableTop + desiredHeight
            val drawableLeft = margin.scaleForScreen() + x
            val drawableRight = drawableLeft + desiredWidth

            it.bounds = Rect(drawableLeft.toInt(), drawableTop.toInt(), drawableRight.toInt(), drawableBottom.toInt())
            it.draw(canvas)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int = drawable?.let {
        val bitmapWidth: Int = it.intrinsicWidth
        val bitmapHeight: Int = it.intrinsicHeight.let { if (it == 0) bitmapWidth else it }
        // The reserved size is computed from scale * intrinsicWidth rescaled by text height over
        // intrinsic height, plus the screen-scaled margin and padding.
        val desiredWidth = scale * bitmapWidth
        val desiredHeight = (paint.descent() - paint.ascent()) * desiredWidth / bitmapHeight

        (desiredHeight + (margin + padding).scaleForScreen()).toInt()
    } ?: 0
}
