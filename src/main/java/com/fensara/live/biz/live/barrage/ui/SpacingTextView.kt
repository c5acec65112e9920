/*
 * Draws one string repeated in a horizontal line, in bold 10sp text, with a gap between copies,
 * inside a fixed-height view. Callers pick one of two modes. fillToWidth fits as many copies as a
 * width allows and centres them. setRepeatedText draws an exact count and sizes the width to fit.
 * Both set the shared text, textWidth, repeatCount and offsetX fields, resize the layout params
 * and invalidate, and onDraw reads those fields.
 */
package com.fensara.live.biz.live.barrage.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.view.updateLayoutParams
import com.fensara.live.App
import com.fensara.live.utils.dp
import com.fensara.live.utils.sp

class SpacingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {

    private val gap = dp(16)         // 间距
    private var offsetX = 0f
    private var textWidth = 0f
    private var repeatCount = 0

    private val fixedHeight = sp(20).toInt()      // 固定高度
    private var baselineY = 0f

    private val paint by lazy {
        Paint().apply {
            color = Color.parseColor("#FFFFD321")
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10f,
                App.appContext?.resources?.displayMetrics
            )
        }
    }

    private var text = ""

    init {
        // 使文字在固定高度内垂直居中
        val textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
        // Example: with fixedHeight 60, a text height of 40 and a bottom of 10, the baseline is 60
        // - 10 - 10 = 40.
        baselineY = fixedHeight - (fixedHeight - textHeight) / 2 - paint.fontMetrics.bottom
    }

    fun fillToWidth(content: String?, width: Float) {
        text = content ?: ""
        textWidth = paint.measureText(text)
        // Example: width 400, textWidth 100 and gap 40 give 2 copies, and offsetX (400 - 280) / 2
        // = 60 centres them.
        repeatCount = (width / (textWidth + gap)).toInt()
        offsetX = (width - (textWidth + gap) * repeatCount) / 2
        // updateLayoutParams needs existing layout params, so the view must already sit in a
        // parent.
        updateLayoutParams {
            this.width = width.toInt()
        }
        invalidate()
    }

    fun setRepeatedText(content: String?, count: Int) {
        text = content ?: ""
        textWidth = paint.measureText(text)
        repeatCount = count
        offsetX = 0f
        updateLayoutParams {
            // Example: textWidth 100, gap 40 and count 3 give 420, which includes a trailing gap.
            width = ((textWidth + gap) * count).toInt()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = offsetX
        // Each copy moves right by textWidth + gap; a repeatCount of zero draws nothing.
        for (i in 0 until repeatCount) {
            canvas.drawText(text, x, baselineY, paint)
            x += textWidth + gap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always forced to fixedHeight whatever the parent asks, which keeps
        // baselineY valid.
        setMeasuredDimension(measuredWidth, fixedHeight)
    }
}
