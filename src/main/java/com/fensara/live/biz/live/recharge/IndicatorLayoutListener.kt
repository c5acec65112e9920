/*
 * After layout, snaps the tab indicator to the current tab, then removes the host's layout
 * listener.
 */
package com.fensara.live.biz.live.recharge

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver

class IndicatorLayoutListener(val host: DiamondRechargeDialogV2) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val currentTab = host.titleList[host.currentPosition]
        with(host) {
            indicatorAnimator.apply {
                setFloatValues(0F, computeIndicatorOffset(currentTab).toFloat())
                // A zero duration jumps straight to the offset instead of animating.
                duration = 0
                start()
            }
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }
}
