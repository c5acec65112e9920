package com.fensara.live.utils

import android.view.MotionEvent
import android.view.View

object ViewStateHelper {

    /**
     * Dims the view while a finger is down on it and restores it when the touch ends.
     */
    @JvmStatic
    fun updatePressedAlpha(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
    }
}
