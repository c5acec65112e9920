/*
 * Makes this scroll view take upward nested scroll distance for itself before a nested child gets
 * it.
 */
package com.fensara.live.biz.live.detail.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class DetailV2NestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Scroll this view first and report the consumed distance before the child handles the rest
        if (dy > 0) {
            val old = scrollY
            scrollBy(0, dy)
            // Only the distance actually scrolled counts: at scrollY 100 with 50 left to scroll,
            // dy 80 records 50 and leaves 30 for the child.
            consumed[1] = scrollY - old
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
}
