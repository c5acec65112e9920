/*
 * Caps a ScrollView's height at a dimension read from its layout attributes. A value of 0 or less
 * leaves the usual measuring unchanged.
 */
package com.fensara.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.fensara.live.R

class MaxHeightScrollview(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    private var maxHeight = 0

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // Reads the first attribute of the MaxHeightScrollView styleable, in pixels; it defaults
        // to 0, which means no cap. The TypedArray is recycled right after the read.
        maxHeight = attributes.getDimensionPixelSize(0, 0)
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's height spec with AT_MOST maxHeight, so the view can be shorter
        // than the cap but not taller. The parent's own height limit is ignored: with an exact 300
        // px from the parent and a 500 px cap, the view may measure up to 500 px.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        )
    }
}
