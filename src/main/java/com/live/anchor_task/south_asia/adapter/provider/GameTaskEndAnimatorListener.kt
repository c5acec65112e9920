/*
 * Animator listener with empty start, cancel and repeat callbacks; on end it reads
 * SystemClock.elapsedRealtime, discards the value and throws a NullPointerException.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.Animator
import android.os.SystemClock

class GameTaskEndAnimatorListener: Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        SystemClock.elapsedRealtime()
        throw NullPointerException()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
