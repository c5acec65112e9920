/*
 * Shows a gender icon with the age drawn as text over it, at a fixed height of 18dp. Setting
 * gender swaps the icon and the text colour. Setting textSize refreshes the font metrics that
 * onDraw uses for vertical centring. Setting age only triggers a redraw. The XML attributes are
 * read once in init through these same setters.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.fensara.live.R
import com.fensara.live.biz.live.widget.icon.IconView

class AgeGenderView constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs), IconView {
    private val textPaint: TextPaint
    private var fontMetrics: Paint.FontMetrics
    override fun getSort(): Int = 11

    fun dpToPx(dp: Int): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    )

    /**
     * The setter caches fontMetrics here so that onDraw does not recompute them on every frame.
     */
    var textSize: Float = 0f
        get() = field
        set(value) {
            field = value
            textPaint.textSize = value
            fontMetrics = textPaint.fontMetrics
            invalidate()
        }

    var age: Int? = null
        get() = field
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A value of 1 means male. Any other value selects the female icon and the pink text colour.
     */
    var gender: Int = 1
    get() = field
        set(value) {
            field = value
            val isMale = value == 1
            setImageResource(
                if (isMale) R.drawable.svg_userinfo_gender_male else R.drawable.svg_userinfo_gender_female
            )
            textPaint.color = if (isMale) 0xFF4272FA.toInt() else 0xFFFF4290.toInt()

            invalidate()
        }

    init {
        setPadding(0, dpToPx(2).toInt(), 0, dpToPx(2).toInt())

        // textPaint must be created before the attributes are read below, because the gender and
        // textSize setters write to it.
        textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
        fontMetrics = textPaint.fontMetrics

        context.obtainStyledAttributes(attrs, R.styleable.AgeGenderView).apply {
            // A value of -1 means the attribute is absent. age then stays null and onDraw draws no
            // text.
            val age = getInteger(
                0, -1
            ).let {
                if (it == -1) null else it
            }
            if (age != null) {
                this@AgeGenderView.age = age
            }

            // If the attribute is missing, the default of 1 gives the male icon and colour.
            gender =
                getInt(1, 1)

            textSize = getDimensionPixelSize(
                2,
                dpToPx(12).toInt()
            ).toFloat()

            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentAge = age
        if (currentAge != null) {
            val ageText = currentAge.toString()
            val x = width / 2f
            // The baseline sits half of (top + bottom) above the centre, which centres the glyphs.
            // For example, height 54, top -33 and bottom 9 give 27 + 16.5 - 4.5 = 39.
            val y = height / 2f - fontMetrics.top / 2 - fontMetrics.bottom / 2
            canvas.drawText(ageText, x, y, textPaint)
        }
    }

    /**
     * The height is forced to exactly 18dp whatever the parent asks. The width may not exceed the
     * size the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(dpToPx(18).toInt(), MeasureSpec.EXACTLY)
        )
    }
}
