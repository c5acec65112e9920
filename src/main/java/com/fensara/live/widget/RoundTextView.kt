package com.fensara.live.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose background colour is drawn as a pill with fully rounded ends.
 */
class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setBackgroundColor(color: Int) {
        background = GradientDrawable().apply {
            setColor(color)
            // GradientDrawable limits the radius to half the shorter side, which gives the pill.
            cornerRadius = Float.MAX_VALUE
        }
    }
}
