/*
 * When its animator ends, sets the text view to the time left until endTime on the
 * SystemClock.elapsedRealtime clock. It also stores that count as a Long tag, which is the form
 * the repeat listener's minute check reads. The lateinit fields, endTime and node must be set
 * first or onAnimationEnd throws. With endTime 600,000 and now 540,000, the text becomes
 * 0d:00h:01m.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.Animator
import android.os.SystemClock
import android.widget.TextView
import com.live.anchor_task.mid_east.adapter.provider.BonusPageProvider as MidEastBonusPageProvider

class BonusPageProviderDoOnEndListener : Animator.AnimatorListener {

    lateinit var textView: TextView
    var node: MidEastBonusPageProvider.Node? = null
    var endTime: Long? = null
    lateinit var provider: BonusPageProvider

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        val now = SystemClock.elapsedRealtime()
        val total = endTime!!
        requireNotNull(node)
        val remaining = total - (now - 0L)
        textView.tag = remaining
        textView.text = provider.formatRemainingTime(remaining)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
