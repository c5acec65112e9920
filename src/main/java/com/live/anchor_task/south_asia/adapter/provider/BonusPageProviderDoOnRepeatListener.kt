/*
 * On each animator repeat, recomputes the time left until endTime on the elapsedRealtime clock and
 * redraws the countdown only when the whole minute changes. It ends the animator once the view is
 * detached or the time runs out.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.SystemClock
import android.widget.TextView
import com.live.anchor_task.mid_east.adapter.provider.BonusPageProvider as MidEastBonusPageProvider

class BonusPageProviderDoOnRepeatListener : Animator.AnimatorListener {
    lateinit var provider: BonusPageProvider
    lateinit var animator: ValueAnimator
    lateinit var textView: TextView
    var node: MidEastBonusPageProvider.Node? = null
    var endTime: Long? = null

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
        // A detached view ends the animator, so it stops ticking for a row that is no longer
        // shown.
        if (!textView.isAttachedToWindow) {
            animator.end()
            return
        }
        val now = SystemClock.elapsedRealtime()
        val total = endTime!!
        requireNotNull(node)
        val newEndTime = total - (now - 0L)

        // Skip the update while the displayed minute is unchanged
        if (newEndTime > 0L && textView.tag is Long) {
            // A tag of 125,000 and a new value of 121,000 both give minute 2, so that tick is
            // skipped, while 119,000 gives minute 1 and updates. A missing Long tag, or a value of
            // zero or less, always updates, so the final 0d:00h:00m is drawn.
            val oldMinutes = (textView.tag as Long) / 1000L / 60L
            val newMinutes = newEndTime / 1000L / 60L
            if (oldMinutes == newMinutes) {
                return
            }
        }

        textView.tag = newEndTime
        textView.text = provider.formatRemainingTime(newEndTime)

        if (newEndTime <= 0L) {
            animator.end()
        }
    }
}
