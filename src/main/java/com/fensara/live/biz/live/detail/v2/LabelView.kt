/*
 * Lays out children as wrapping rows, left to right. onMeasure adds up each child's width
 * including its margins, starts a new row when the next child would overflow, and stores each
 * child's bounds in childRects. onLayout then places the children straight from those rects, so it
 * relies on a measure pass over the same children in the same order. The row and size fields are
 * scratch totals for one measure pass and are reset to zero at its end.
 */
package com.fensara.live.biz.live.detail.v2

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.math.max

class LabelView(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {
    /**
     * Running totals for the current measure pass: current row width, tallest child in the row,
     * height of finished rows, and widest finished row.
     */
    var lineWidth = 0
    var lineHeight = 0
    var totalHeight = 0
    var maxWidth = 0
    /**
     * Indexed by child order and reused between passes; entries are overwritten in place, and the
     * list only grows.
     */
    val childRects = ArrayList<Rect>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)

        // With a zero width spec and wrap_content, the parent's current width becomes the wrap
        // limit; the parent must be a View for this cast.
        if (width == 0 && layoutParams.width == LayoutParams.WRAP_CONTENT) {
            width = (parent as View).width
        }
        // 测量所有的子View
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var index = 0
        for (child in children) {
            // Margins are added only for children with a non-zero measured width, so empty
            // children take no horizontal space.
            val measuredWidth = if (child.layoutParams is MarginLayoutParams && child.measuredWidth != 0) {
                // 有margin时，宽度加上左右margin
                child.measuredWidth + (child.layoutParams as MarginLayoutParams).leftMargin + (child.layoutParams as MarginLayoutParams).rightMargin
            } else {
                // 测量后的宽（子View可能没有margin的时候走这里）
                child.measuredWidth
            }

            // Wrap test: with width 300, lineWidth 250 and a child of 60, 300 - 250 - 60 = -10, so
            // the child starts a new row; a child wider than the whole width at the start of a row
            // still gets a row to itself.
            if (width - lineWidth - measuredWidth < 0) {
                // 需要换行
                if (lineWidth != 0) {
                    // 不是行首，就记录最大宽、重置「当前行宽」，并累加「总高」
                    maxWidth = if (maxWidth < lineWidth) lineWidth else maxWidth
                    lineWidth = 0
                    totalHeight += lineHeight
                    lineHeight = 0
                }

                // 子View比行高矮时垂直居中的偏移
                val childRealHeight = if (lineHeight != 0 && lineHeight > child.measuredHeight) (lineHeight - child.measuredHeight) / 2 else 0

                // > 存储每个View的Rect (left, top, right, bottom)
                val childRect = Rect(0 /* 行首，所以left是0 */, totalHeight + childRealHeight, measuredWidth, totalHeight + childRealHeight + child.measuredHeight)
                if (childRects.size > index) {
                    childRects[index].set(childRect)
                } else {
                    // 第一次才需要add，后面就不需要add Rect到List里面了，只需要赋值即可
                    childRects.add(childRect)
                }
                // 「当前行宽」累加（含margin）
                lineWidth += measuredWidth
                // 换行后「行高」直接取当前子View的高
                lineHeight = child.measuredHeight
            } else {
                // 不需要换行
                // 子View比行高矮时垂直居中的偏移
                val childRealHeight = if (lineHeight != 0 && lineHeight > child.measuredHeight) (lineHeight - child.measuredHeight) / 2 else 0

                // > 存储每个View的Rect (left, top, right, bottom)
                if (childRects.size > index) {
                    // The right edge includes the margins, so the child is later laid out over its
                    // margin-inclusive width.
                    childRects[index].set(
                        lineWidth,
                        totalHeight + childRealHeight,
                        lineWidth + measuredWidth,
                        totalHeight + childRealHeight + child.measuredHeight
                    )
                } else {
                    // 第一次才需要add，后面就不需要add了，只需要赋值即可
                    childRects.add(Rect(lineWidth, totalHeight + childRealHeight, lineWidth + measuredWidth, totalHeight + childRealHeight + child.measuredHeight))
                }
                // 「当前行宽」累加（含margin）
                lineWidth += measuredWidth
                // 「行高」取最大值
                lineHeight = if (lineHeight < child.measuredHeight) child.measuredHeight else lineHeight
            }

            index++
        }

        // 循环结束后再加上最后一行的行高
        totalHeight += lineHeight

        // resolveSize keeps the content size within the spec, so an EXACTLY spec overrides the
        // computed rows.
        setMeasuredDimension(
            // 最后一行的宽没有计入maxWidth，所以再取一次最大值
            resolveSize(max(maxWidth, lineWidth), widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )

        // 重置，以便下次测量时重新计算
        totalHeight = 0
        lineHeight = 0
        lineWidth = 0
        maxWidth = 0
    }

    /**
     * Rects are relative to this view, so l and t are not needed.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var index = 0
        children.forEach { child ->
            child.layout(
                // 通过之前保存的Rects（之前存储的是每个View对应的Rect）对号入座即可
                childRects.get(index).left,
                childRects.get(index).top,
                childRects.get(index).right,
                childRects.get(index).bottom
            )
            index++
        }
    }

    /**
     * Returning false means this is not a scrolling container, so pressed states on children show
     * at once.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }
}
