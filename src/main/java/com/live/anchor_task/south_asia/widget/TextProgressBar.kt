/*
 * Draws a caption on top of a standard progress bar. The caption's right edge sits 8dp left of
 * where the filled part ends, but the caption never starts closer than 8dp to the left edge.
 * Setting text triggers a redraw. onDraw lets the bar paint itself first, then measures the
 * caption with a lazily built bold, white, shadowed 9dp paint and positions it.
 */
package com.live.anchor_task.south_asia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ProgressBar

class TextProgressBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : ProgressBar(context, attrs) {
    var text: String = ""
        set(value) {
            field = value
            // Redraw so onDraw picks up the new caption; without this the old text stays on screen
            // until something else invalidates the view.
            invalidate()
        }

    /**
     * Built lazily because dpToPx needs the view's resources, so the paint is only created on
     * first use.
     */
    private val textPaint by lazy {
        TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            setColor(Color.WHITE)
            // 半透明黑色阴影
            setShadowLayer(1.0f, 0f, 1.0f, 0x80000000.toInt())
            textSize = dpToPx(9)
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    // 字体基线
    private val fontMetrics by lazy { textPaint.fontMetrics }

    override fun onDraw(canvas: Canvas) {
        // The bar is painted first so the caption lands on top of it.
        super.onDraw(canvas)

        val textWidth = textPaint.measureText(text)

        // Fraction filled, e.g. progress 30 of max 100 gives 0.3, so on a 200px-wide view
        // progressX is 60px.
        val ratio = progress * 1f / max

        val progressX = ratio * width

        // 文字右端距进度末端 8dp，且离左边至少 8dp
        val textX = progressX - dpToPx(8) - textWidth

        // Clamp example at 2x density: with progressX 60px, 8dp = 16px and text 50px wide, textX
        // is -6, so the caption starts at 16px instead.
        val finalTextX = if (textX < dpToPx(8)) {
            dpToPx(8)
        } else textX


        // y 根据字体度量垂直居中
        val finalTextY =
            (height / 2) - (fontMetrics.top / 2) - fontMetrics.bottom / 2

        canvas.drawText(
            text,
            finalTextX,
            finalTextY,
            textPaint
        )

    }

    /**
     * dp转px
     */
    fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
    }
}
