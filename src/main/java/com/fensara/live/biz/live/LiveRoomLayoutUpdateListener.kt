/*
 * A ValueAnimator listener that turns each animation frame into a layout pass in LiveRoomActivity.
 */
package com.fensara.live.biz.live

import android.animation.ValueAnimator

// Re-lays out the animated view on every animation frame.
class LiveRoomLayoutUpdateListener(@JvmField val activity: LiveRoomActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Reads the binding afresh on each frame.
        activity.binding.rootLayout.requestLayout()
    }
}
