/*
 * Animator listener with empty start, cancel and repeat callbacks; on end it works out the time
 * left as remainTime less the time elapsed since startTime on the SystemClock.elapsedRealtime
 * clock, stores it as the text view's Long tag and shows it through the provider's
 * formatRemainTime, as GamePageProvider's own countdown does. The lateinit fields must be set
 * first or onAnimationEnd throws.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.Animator
import android.os.SystemClock
import android.widget.TextView

class GameTaskEndAnimatorListener: Animator.AnimatorListener {
    lateinit var provider: GamePageProvider
    lateinit var textView: TextView
    var startTime: Long = 0L
    var remainTime: Long = 0L

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        val elapsedTime = SystemClock.elapsedRealtime() - startTime
        val newTime = remainTime - elapsedTime
        textView.tag = newTime
        textView.text = provider.formatRemainTime(newTime)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
