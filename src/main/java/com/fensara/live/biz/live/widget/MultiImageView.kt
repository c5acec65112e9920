/*
 * Lays out a row of drawables side by side, all scaled to one shared height and separated by
 * drawableDivider pixels. onMeasure computes every drawable's bounds as well as the view's size,
 * and onDraw then just draws each drawable at those bounds. setDrawable replaces the list and
 * requests a layout, so new bounds exist before the next draw.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.jvm.JvmOverloads

class MultiImageView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : View(context,attrs,0) {
    @JvmField
    val drawables = ArrayList<Drawable>()
    /**
     * Ten dp converted to pixels for the current display density.
     */
    var drawableDivider = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10f,
        resources.displayMetrics)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawables.forEach {
            it.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var maxHeight = 0
        drawables.forEach {
            if(maxHeight < it.intrinsicHeight){
                maxHeight = it.intrinsicHeight
            }
        }
        // The natural height is the tallest intrinsic height, limited by the parent's height
        // constraint.
        val viewHeight = resolveSize(maxHeight, heightMeasureSpec)

        drawables.forEach {
            // Keeps each aspect ratio, e.g. a 40x20 drawable at a view height of 30 becomes 60
            // wide.
            val width = (viewHeight.toFloat() * it.intrinsicWidth / it.intrinsicHeight).toInt()
            it.setBounds(0, 0, width, viewHeight)
        }
        var viewWidth = if (drawables.size > 0) {
            drawables[0].bounds.width()
        } else {
            0
        }
        for (i in 1 until drawables.size) {
            // Every drawable starts at left 0, so this moves it just past its predecessor's right
            // plus the divider, e.g. a first width of 60 and a divider of 10 put the second at 70.
            drawables[i].setBounds(
                drawables[i].bounds.left + drawables[i-1].bounds.right + drawableDivider.toInt(),
                drawables[i].bounds.top,
                drawables[i].bounds.right + drawables[i-1].bounds.right + drawableDivider.toInt(),
                drawables[i].bounds.bottom
            )
            if (i == drawables.size -1) {
                //view width spans from the first drawable's left to the last drawable's right
                viewWidth = drawables[i].bounds.right - drawables[0].bounds.left
            }
        }
        setMeasuredDimension(resolveSize(viewWidth, widthMeasureSpec), viewHeight)
    }

    /**
     * Leaves the list empty, so the next measure yields a width of 0 and a height resolved from 0.
     */
    fun clear() = setDrawable(emptyList())

    fun setDrawable(list: List<Drawable>) {
        drawables.clear()
        drawables.addAll(list)
        requestLayout()
        invalidate()
    }
}
