/*
 * Lays visible children in one horizontal row, each vertically centred, with start and end margins
 * respected. Measuring first sizes every child at most to the full width and adds up widths and
 * margins. When more than one child is visible and the total overflows, the child at shrinkIndex
 * is re-measured to absorb the whole overflow. With a single visible child that fits, that child
 * is stretched to the full width instead. The group always takes the full width it is offered, and
 * its height is the tallest child's.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.fensara.live.R

public class VarWidthGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs, 0) {
    /**
     * Index of the child that absorbs overflow, read from the first attribute of the VarWidthGroup
     * styleable; -1 or any index outside the child range disables shrinking.
     */
    var shrinkIndex = -1

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.VarWidthGroup, 0, 0)
        shrinkIndex = arr.getInt(0, -1)
        arr.recycle()
    }

    /**
     * Children are placed in index order from x = 0, ignoring l/r and padding. Example: child A is
     * 40 wide with marginEnd 4 and child B has marginStart 6; A sits at 0, and B starts at
     * 0+40+4+6 = 50.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        var xOffset = 0;
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childLeft = xOffset + ((child.layoutParams as? MarginLayoutParams)?.marginStart ?: 0)
                val childTop = (measuredHeight - child.measuredHeight) / 2
                child.layout(
                    childLeft, childTop,
                    childLeft + child.measuredWidth,
                    childTop + child.measuredHeight
                )
                val lp = child.layoutParams
                xOffset = childLeft + child.measuredWidth + if (lp is MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginEnd(lp)
                } else {
                    0
                }
            }
        }
    }

    /**
     * Children get MarginLayoutParams, so the margin lookups in measure and layout see XML margins
     * instead of 0.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width there is no limit to fit into, so the default ViewGroup
        // measuring is used and children are neither measured nor shrunk here.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var maxHeight = 0
        var totalWidth = 0
        var shrinkChildWidth = 0
        var visibleChildCount = 0
        // Height spec 0 is UNSPECIFIED mode with size 0, so each child picks its own height.
        val rawChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
        val count = childCount
        for (idx in 0 until count) {
            val child = getChildAt(idx)
            if (child.visibility == View.GONE) {
                continue
            }
            visibleChildCount += 1
            child.measure(rawChildWidthMeasureSpec, 0)
            totalWidth += child.measuredWidth + ((child.layoutParams as? MarginLayoutParams)?.marginStart
                ?: 0)
            totalWidth += (child.layoutParams as? MarginLayoutParams)?.marginEnd
                ?: 0
            // Keeps the shrink child's natural width; it stays 0 when that child is gone.
            if (idx == shrinkIndex) {
                shrinkChildWidth = child.measuredWidth
            }
            if (maxHeight < child.measuredHeight) {
                maxHeight = child.measuredHeight
            }
        }
        // 设置其中一个label Text缩小
        val totalChildCount = childCount
        // The shrink child is looked up by raw index, so it can be fetched even when it is GONE.
        val shrinkChild = if (shrinkIndex in 0 until totalChildCount) {
            getChildAt(shrinkIndex)
        } else {
            null
        }
        // 单/多项目的处理方式可能不同
        if (visibleChildCount == 1) {
            // A single fitting row stretches the shrink child, if there is one, to EXACTLY the
            // full width.
            if (totalWidth <= widthSize && shrinkChild != null) {
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    widthSize,
                    MeasureSpec.EXACTLY
                )
                shrinkChild.measure(childWidthMeasureSpec, 0)
            }
        } else {
            // Example: widthSize 300, total 360, shrink child 100; the overflow of 60 leaves it
            // 40. With an overflow above 100 it is clamped to 0.
            if (totalWidth > widthSize) {
                shrinkChildWidth -= totalWidth - widthSize
                if (shrinkChildWidth < 0) {
                    shrinkChildWidth = 0
                }
                if (shrinkChild != null) {
                    val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        shrinkChildWidth,
                        MeasureSpec.EXACTLY
                    )
                    shrinkChild.measure(childWidthMeasureSpec, 0)
                }
            }
        }
        // Vertical padding is ignored, and the height comes from the first measuring pass.
        val selfWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
        val selfHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        super.onMeasure(selfWidth, selfHeight)
    }
}
