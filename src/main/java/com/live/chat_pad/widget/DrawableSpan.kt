/*
 * Draws a drawable in place of spanned text, scaled so its height is a fraction of the paint's
 * line height (descent minus ascent), with its width kept in proportion. It also adds dp padding
 * before and after. getSize reserves the space and draw paints into it; neither touches the font
 * metrics, so line height is unchanged.
 */
package com.live.chat_pad.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.fensara.live.utils.dpToPx

/**
 * 图片Span。可自定义图片高度或者在图片前后添加补白。
 */
class DrawableSpan constructor(
    private val drawable: Drawable?,
    private val heightRatio: Float = 1f,
    private val startMarginDp: Int = 0,
    private val endMarginDp: Int = 0
) :
    ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        drawable?.run {
            val width = intrinsicWidth
            val height = intrinsicHeight
            val originHeight = if (height == 0) width else height
            val desireHeight = (paint.descent() - paint.ascent()) * heightRatio
            // Centres the image on the text box: ascent -30, descent 10 and ratio 0.8 give a 32 px
            // image from y-26 to y+6, inside y-30 to y+10.
            val topY = paint.ascent() + y - (paint.ascent() + desireHeight - paint.descent()) / 2
            val left = (x + dpToPx(startMarginDp)).toInt()
            val topLoc = topY.toInt()
            val right = (x + dpToPx(startMarginDp) + width * desireHeight / originHeight).toInt()
            val bottomLoc = (topY + desireHeight).toInt()
            this.setBounds(Rect(left, topLoc, right, bottomLoc))
            this.draw(canvas)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        drawable?.run {
            val width = intrinsicWidth
            val height = intrinsicHeight
            // A zero intrinsic height falls back to the width, treating the image as square; a
            // null drawable takes no space.
            val originHeight = if (height == 0) width else height
            val scaledWidth = width * heightRatio
            return ((paint.descent() - paint.ascent()) * scaledWidth / originHeight + dpToPx(startMarginDp + endMarginDp)).toInt()
        }
        return 0
    }
}
