/*
 * Supplies the stroke shader for a ShapeDrawable.
 */
package com.fensara.live.biz.live.rank.agency

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import com.fensara.live.biz.live.utils.LiveContextWrapper

/**
 * @description:  用来配置线条的颜色渐变
 */
internal class StrokeShaderFactory(private val colors: IntArray) : ShapeDrawable.ShaderFactory() {
    /**
     * A new horizontal gradient is built whenever the drawable is resized, running from x 0 to the
     * full width. With arabicEnabled the colour order is reversed, so the gradient mirrors. Null
     * positions spread the colours evenly, and CLAMP repeats the end colours beyond the edges.
     */
    override fun resize(width: Int, height: Int): Shader {
        return LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            if (LiveContextWrapper.arabicEnabled) colors.reversedArray() else colors,
            null, Shader.TileMode.CLAMP
        )
    }
}
