/*
 * Refreshes the bonus countdown text when its animator ends. It recomputes the remaining time
 * against elapsedRealtime and stores it in the view's tag, where BonusCountdownRepeatListener
 * reads it.
 */
package com.live.anchor_task.mid_east.adapter.provider

import android.animation.Animator
import android.os.SystemClock
import android.widget.TextView

class BonusCountdownEndListener(
    var node: BonusPageProvider.Node,
    var view: TextView,
    var endTimeMillis: Long,
    var provider: BonusPageProvider
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // endTimeMillis must be on the elapsedRealtime clock; a negative result renders the zero
        // clock.
        val remain = endTimeMillis - SystemClock.elapsedRealtime()
        view.tag = remain
        view.text = provider.buildRemainTimeText(remain)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
