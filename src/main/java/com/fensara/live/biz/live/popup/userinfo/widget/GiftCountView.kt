/*
 * An image view that loads a gift icon from a URL and draws a compact "x<count>" label on a
 * rounded pill over the bottom third of the view. Setting url starts an image load, and setting
 * amount turns the number into a short label string. onDraw then measures that label and sizes the
 * pill around it. A null amount gives a null label, so only the icon is drawn.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.utils.DisplayUtils

class GiftCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var url: String? = null
        set(value) {
            // The setter always starts a new Glide load into this view, even when the URL has not
            // changed.
            field = value
            (Glide.with(this) as GlideRequests)
                .load(OssGlideUrl.fromUrl(value))
                .into(this)
        }

    var amount: Int? = null
        set(value) {
            field = value
            // The ranges are checked in order and do not overlap. For example, 12345 gives "x12K"
            // (integer division), 7 or any value below 1000 gives "x7", and 2,000,000,000 gives
            // "x2B".
            this.label = if (value != null) {
                when (value) {
                    in 1000..99999 -> buildString {
                        append('x')
                        append(value / 1000)
                        append('K')
                    }
                    in 100_000..99999999 -> buildString {
                        append('x')
                        // Below one million the integer steps truncate to one decimal: 250000 * 10
                        // / 1_000_000 = 2, then 2 / 10f gives "x0.2M". Above one million the value
                        // is a whole number, so 12,345,678 gives "x12M".
                        append(if (value < 1_000_000) (value * 10 / 1_000_000 / 10f) else value / 1_000_000)
                        append('M')
                    }
                    in 100_000_000..Int.MAX_VALUE -> buildString {
                        append('x')
                        // This branch uses float arithmetic and does not truncate, so 500,000,000
                        // gives "x0.5B".
                        append(if (value < 1_000_000_000) (value.toFloat() * 10 / 1_000_000_000 / 10f) else value / 1_000_000_000)
                        append('B')
                    }
                    else -> buildString {
                        append('x')
                        append(value)
                    }
                }
            } else {
                null
            }
        }

    private var label: String? = null

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = 0xff6377ff.toInt()
    }

    private val textPaint = TextPaint().apply {
        textSize = DisplayUtils.dp2px(context, 9f).toFloat()
        color = 0xffffffff.toInt()
        isFakeBoldText = true
    }

    private val horizontalPadding = DisplayUtils.dp2px(context, 4f)
    private val cornerRadius = DisplayUtils.dp2px(context, 7.5f).toFloat()
    /**
     * Reused on every draw; getFontMetrics fills it in place.
     */
    private var fontMetrics = Paint.FontMetrics()
    private var backgroundRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val label = label ?: return
        textPaint.getFontMetrics(fontMetrics)
        val textWidth = textPaint.measureText(label)
        // The pill is centred horizontally, is as wide as the text plus padding on each side, and
        // spans from two thirds of the height down to the bottom.
        backgroundRect.set(
            (width - textWidth) / 2f - horizontalPadding,
            height * 2f / 3,
            (width + textWidth) / 2f + horizontalPadding,
            height.toFloat()
        )
        // The pill is never narrower than two thirds of the width minus both paddings. For
        // example, with width 60, padding 8 and text width 4, the pill is 20 wide and the minimum
        // is 24, so it grows by 2 on each side. A pill wider than the view is clamped to the
        // view's edges.
        if (backgroundRect.width() < width * 2f / 3 - horizontalPadding * 2) {
            val diff = width * 2f / 3 - horizontalPadding * 2 - backgroundRect.width()
            backgroundRect.inset(-diff / 2, 0f)
        } else if (backgroundRect.width() > width) {
            backgroundRect.left = 0f
            backgroundRect.right = width.toFloat()
        }
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        // Baseline that centres the text vertically in the bottom third of the view
        canvas.drawText(
            label,
            (width - textWidth) / 2f,
            (height / 3f - fontMetrics.bottom - fontMetrics.top) / 2 + height * 2f / 3,
            textPaint
        )
    }
}
