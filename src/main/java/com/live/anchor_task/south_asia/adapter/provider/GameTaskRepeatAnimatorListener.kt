/*
 * Animator listener whose start, end and cancel callbacks do nothing, while each repeat throws a
 * NullPointerException out of the callback.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.Animator

class GameTaskRepeatAnimatorListener: Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        throw NullPointerException()
    }
}
