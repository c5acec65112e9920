/*
 * A drawable that holds several drawables but draws only one, chosen each time its bounds are set
 * by comparing aspect ratios. Alpha and colour filter are passed to every held drawable. At least
 * two drawables are required, because setBounds reads indices 0 and 1.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class RatioSelectDrawable(
    private vararg val drawables: Drawable
) : Drawable() {

    /**
     * Stays 0 until setBounds runs, so the first drawable is used before the first layout.
     */
    private var selectedIndex = 0

    override fun draw(canvas: Canvas) {
        drawables[selectedIndex].draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawables.forEach {
            it.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawables.forEach {
            it.colorFilter = colorFilter
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.UNKNOWN

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        drawables.forEach {
            it.setBounds(left, top, right, bottom)
        }
        val ratio = bounds.width().toFloat() / bounds.height()
        val ratio0 = drawables[0].let {
            it.intrinsicWidth.toFloat() / it.intrinsicHeight
        }
        val ratio1 = drawables[1].let {
            it.intrinsicWidth.toFloat() / it.intrinsicHeight
        }
        // The result is the drawable whose intrinsic ratio is nearer to the bounds' ratio, and a
        // tie goes to 0. For example, with ratios 2 and 4, bounds of 350x100 (3.5) give 0.5 < 1.5,
        // so index 1 is chosen. Entries after index 1 get bounds but are never drawn.
        selectedIndex = if (ratio1 - ratio < ratio - ratio0) 1 else 0
    }
}
