/*
 * Attached to the about-me field so its own scrolling is not taken by the page's scroll view.
 */
package com.live.profile_edit

import android.view.MotionEvent
import android.view.View

class IntroductionTouchListener(private val view: LiveProfileEditView) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        view.binding.scrollView.requestDisallowInterceptTouchEvent(true)
        // false lets the field still handle the touch itself.
        return false
    }
}
