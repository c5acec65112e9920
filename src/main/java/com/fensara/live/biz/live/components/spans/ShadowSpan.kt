/*
 * A span that adds a fixed drop shadow to text: radius 3, offset 1 downward with no horizontal
 * shift, and a fixed opaque colour. It applies the shadow both when measuring and when drawing.
 */
package com.fensara.live.biz.live.components.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.fensara.live.utils.dpToPixels

class ShadowSpan : MetricAffectingSpan() {
    private val shadowColor: Int = 0xff822d16.toInt()
    private val shadowRadius: Float = 3f
    private val shadowDx = 0.dpToPixels()
    private val shadowDy = 1.dpToPixels()
    /**
     * A null paint is skipped; the measure path below assumes a non-null paint.
     */
    override fun updateDrawState(p: TextPaint?) {
        p?.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }
}
