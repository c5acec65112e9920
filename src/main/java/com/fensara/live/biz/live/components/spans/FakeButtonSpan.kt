/*
 * A replacement span that draws its text over a drawable used as a button-like background. The
 * background runs from x+2 to the text width plus 17 (screen-scaled). It spans vertically from the
 * ascent line to the line bottom, and the text starts 10 units in.
 */
package com.fensara.live.biz.live.components.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.fensara.live.utils.scaleForScreen

class FakeButtonSpan(private val drawable: Drawable? = null) : ReplacementSpan() {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint,) {
        drawable?.setBounds(x.toInt() + 2.scaleForScreen(), (y + paint.ascent()).toInt(), (x + paint.measureText(text, start, end) + 17.scaleForScreen()).toInt(), bottom)
        drawable?.draw(canvas)
        canvas.drawText(text ?: "", start, end, x + 10.scaleForScreen(), y.toFloat(), paint)
    }

    /**
     * Reserves the text width plus 17, which matches the background's right edge.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = (paint.measureText(text, start, end) + 17.scaleForScreen()).toInt()
}
