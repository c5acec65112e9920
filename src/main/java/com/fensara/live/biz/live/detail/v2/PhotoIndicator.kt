/*
 * Draws a banner page indicator as dots, with the current page stretched into a pill, and sizes
 * itself to fit them. With one page or none it draws nothing of its own and keeps the base
 * measurement.
 */
package com.fensara.live.biz.live.detail.v2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

class PhotoIndicator(context: Context?, attrs: AttributeSet?) : BaseIndicator(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (config.indicatorSize <= 1) {
            return
        }
        var left = 0f

        for (i in 0 until  config.indicatorSize) {
            if (config.currentPosition == i) {
                mPaint.color = config.selectedColor
                // The pill is selectedWidth long and normalWidth tall, centred vertically, with
                // corners rounded by half its height.
                canvas.drawRoundRect(left, height/2f - config.normalWidth/2f,
                    left + config.selectedWidth, height/2f + config.normalWidth/2f,
                    config.normalWidth/2f, config.normalWidth/2f, mPaint)
                left += (config.selectedWidth + config.indicatorSpace)
            } else {
                mPaint.color = config.normalColor
                canvas.drawCircle( left + config.normalWidth/2f, height/2f,
                    config.normalWidth/2f, mPaint)
                // Dots that are not selected advance by the dot width plus the spacing.
                left += (config.normalWidth + config.indicatorSpace)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (config.indicatorSize <= 1) {
            return
        }
        // Three pages with spacing 4, dot width 6 and pill width 16 give 2*4 + 2*6 + 16 = 36.
        val width = (config.indicatorSize - 1) * config.indicatorSpace +
                (config.indicatorSize - 1) * config.normalWidth +
                config.selectedWidth
        setMeasuredDimension(width.toInt(), config.height)
    }
}
