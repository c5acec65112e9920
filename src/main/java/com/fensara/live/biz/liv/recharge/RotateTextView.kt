/*
 * Draws the text view's normal content on a canvas rotated by angle degrees about the view's
 * centre; setAngle stores the angle and invalidates the view so it redraws.
 */
package com.fensara.live.biz.liv.recharge

import android.content.Context
import android.graphics.Canvas

import androidx.appcompat.widget.AppCompatTextView

class RotateTextView : AppCompatTextView {

    private var angle = 0f

    constructor(context: Context) : super(context)

    /**
     * 设置旋转角度
     *
     */
    fun setAngle(angle: Float) {
        this.angle = angle
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(angle, getWidth() / 2.0f, getHeight() / 2.0f)
        super.onDraw(canvas)
    }
}
