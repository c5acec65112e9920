/*
 * Animator listener whose start, end and cancel callbacks do nothing, while each repeat ticks the
 * game task countdown as GamePageProvider's own does: it redraws only when the whole minute of
 * the time left changes or the time has run out, and ends the animator once the time runs out or
 * the text view is detached. The lateinit fields must be set first or onAnimationRepeat throws.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.Animator
import android.os.SystemClock
import android.widget.TextView

class GameTaskRepeatAnimatorListener: Animator.AnimatorListener {
    lateinit var provider: GamePageProvider
    lateinit var textView: TextView
    var startTime: Long = 0L
    var remainTime: Long = 0L

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        if (textView.isAttachedToWindow) {
            val newTime = remainTime - (SystemClock.elapsedRealtime() - startTime)
            val oldTime = textView.tag
            if (newTime <= 0 || (oldTime as? Long)?.div(1000)?.div(60) != newTime / 1000 / 60) {
                textView.tag = newTime
                textView.text = provider.formatRemainTime(newTime)
            }
            if (newTime > 0) {
                return
            }
        }
        animator.end()
    }
}
