/*
 * A ViewPager whose height follows its tallest attached child, not the parent's height limit, and
 * whose swiping can be switched off. onMeasure measures each child with the pager's width spec and
 * no height limit, then gives the largest height to ViewPager as an exact spec. While disableSwipe
 * is set, both touch entry points return DisableSwipeHelper's result instead of ViewPager's.
 */
package com.fensara.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var maxHeight = 0
        var measureSpec: Int
        for (i in 0 until count) {
            val view = this.getChildAt(i)
            // An UNSPECIFIED height lets each child report its full natural height, so a 300 px
            // child reports 300 even inside a 200 px parent.
            measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            view.measure(widthMeasureSpec, measureSpec) // 测量子View的宽高
            if (view.measuredHeight > maxHeight) {
                maxHeight = view.measuredHeight
            }
        }
        // Children measuring 120 and 300 px give an exact 300 px spec; with no children the pager
        // is measured at height 0.
        val exactHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, exactHeightSpec)
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val horizontalMode = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)
        val vertialMode =
            ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, paddingTop + paddingBottom, lp.height)
        child.measure(horizontalMode, vertialMode)
    }

    // 禁用viewpager滑动控制
    var disableSwipe = false
    private val disableSwipeHelper = DisableSwipeHelper()

    @SuppressLint
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (disableSwipe) {
            disableSwipeHelper.disableSwipe(this, ev)
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (disableSwipe) {
            disableSwipeHelper.disableSwipe(this, ev)
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
