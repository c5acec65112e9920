package com.fensara.live.widget

import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Touch handling of a pager whose swiping is turned off: it takes no gesture, so nothing is paged
 * and the children keep their touches.
 */
class DisableSwipeHelper {
    fun disableSwipe(pager: ViewPager, ev: MotionEvent): Boolean = false
}
