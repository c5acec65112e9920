/*
 * Follows an attached Scroller: on each draw pass, while the scroller is still running, it scrolls
 * the content to the scroller's current position and asks for another frame.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatImageView

class ScrollerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var mScroller:Scroller? = null

    override fun computeScroll() {
        // mScroller must be assigned before the view draws, or the !! throws NullPointerException.
        if (mScroller!!.computeScrollOffset()) {
            scrollTo(mScroller!!.currX, mScroller!!.currY)
            postInvalidate()
        }
        super.computeScroll()
    }
}
