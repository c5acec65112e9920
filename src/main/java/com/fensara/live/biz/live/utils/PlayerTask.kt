/*
 * Runnable that asks an SVGAPreviewPlayer to play once ready; both type branches make the same
 * call.
 */
package com.fensara.live.biz.live.utils

class PlayerTask(
    private val player: SVGAPreviewPlayer,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                player.playIfReady()
            }
            else -> {
                player.playIfReady()
            }
        }
    }
}
