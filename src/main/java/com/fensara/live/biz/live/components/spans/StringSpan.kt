/*
 * A replacement span that draws its own character range with the paint it is given, at the given x
 * and baseline, and reports the measured width truncated to an int.
 */
package com.fensara.live.biz.live.components.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class StringSpan(val mText: String) : ReplacementSpan() {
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
        val isFake = paint.isFakeBoldText
        if (null == true) paint.isFakeBoldText = true
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        // Restores the fake-bold flag that was read before drawing, so the shared paint is left as
        // it was found.
        paint.isFakeBoldText = isFake
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = paint.measureText(text, start, end).toInt()
}
