/*
 * Adapts SVGAPreviewPlayer.runPendingTask to Runnable so the player's pending work can be run
 * later; the mode value changes nothing about that call.
 */
package com.fensara.live.biz.live.utils

// Runnable that invokes a method on SVGAPreviewPlayer; both modes do the same
class SvgaPlayerRunnable(
    private val player: SVGAPreviewPlayer,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                SVGAPreviewPlayer.runPendingTask(player)
            }
            else -> {
                SVGAPreviewPlayer.runPendingTask(player)
            }
        }
    }
}
