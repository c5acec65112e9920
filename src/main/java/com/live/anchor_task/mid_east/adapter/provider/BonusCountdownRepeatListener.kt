/*
 * Ticks the bonus countdown on each animator repeat. It redraws only when the whole minute changes
 * and ends the animator once time runs out or the view is detached.
 */
package com.live.anchor_task.mid_east.adapter.provider

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.SystemClock
import android.widget.TextView

class BonusCountdownRepeatListener(
    var provider: BonusPageProvider,
    var animator: ValueAnimator,
    var endTimeMillis: Long,
    var view: TextView,
    var node: BonusPageProvider.Node
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) {
        // A detached view has nothing to show, so the animator is stopped instead of ticking on.
        if (!view.isAttachedToWindow) {
            animator.end()
            return
        }
        // For example, tag 125,000 and remain 121,000 are both minute 2, so nothing is redrawn; at
        // 119,000 the minute is 1 and the text refreshes. A tag that is not yet a Long, or time at
        // or below zero, always redraws.
        val remain = endTimeMillis - SystemClock.elapsedRealtime()
        // Only refresh the text when the displayed minute changes
        if (remain > 0 && view.tag is Long &&
            (view.tag as Long / 1000).div(60) == remain / 1000 / 60
        ) {
            return
        }
        view.tag = remain
        view.text = provider.buildRemainTimeText(remain)
        if (remain <= 0) {
            animator.end()
        }
    }
}
