/*
 * A ConstraintLayout whose height is always derived from its measured width: onMeasure replaces
 * the height spec with an exact size of width times heightRatio.
 */
package com.fensara.live.biz.live.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RatioHeightConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Height as a multiple of width; for example, width 1080 with ratio 0.5 gives an exact height
     * of 540, and the default 1 gives a square.
     */
    var heightRatio = 1f
        set(value) {
            val hasChanged = field != value
            field = value
            if (hasChanged) requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * heightRatio).toInt(), MeasureSpec.EXACTLY),
        )
    }
}
