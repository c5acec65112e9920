/*
 * Positions a marker view over a progress view by setting its start margin from a fraction.
 */
package com.live.popup.mission

import android.view.ViewGroup

class ProgressMarkerRunnable(
    private val marginParams: ViewGroup.MarginLayoutParams,
    private val fraction: Float,
    private val viewHolder: AnchorBasicMissionView.BasicMissionAdapter.ProcessAdapter.ViewHolder,
) : Runnable {
    // Centers the marker view on the given fraction of the progress view's width
    override fun run() {
        // For example, a 200px progress view, a 0.25 fraction and a 20px marker give 50 - 10 = 40.
        marginParams.marginStart =
            (viewHolder.processView.width * fraction).toInt() - viewHolder.deductView.width / 2
        // Reassigning layoutParams makes the view apply the new margin.
        viewHolder.deductView.layoutParams = marginParams
    }
}
