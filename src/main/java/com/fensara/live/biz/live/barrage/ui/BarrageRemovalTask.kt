package com.fensara.live.biz.live.barrage.ui

import android.view.View

/**
 * Runs when a barrage has left the screen: takes its view out of the group and shows the next
 * queued barrage of the same type.
 */
class BarrageRemovalTask(
    private val group: BarrageViewGroup,
    private val barrageView: View,
    private val type: Int,
) : Runnable {
    override fun run() {
        group.removeView(barrageView)
        group.showBarrage(type)
    }
}
