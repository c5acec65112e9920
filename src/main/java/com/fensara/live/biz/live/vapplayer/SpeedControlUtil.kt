// The VAP animation player's SpeedControlUtil: paces decoded frames to the animation's frame rate.
package com.fensara.live.biz.live.vapplayer

class SpeedControlUtil {
    var frameIntervalUs: Long = 1000000L / 30
    private var lastFrameNanos = 0L

    /** Sleeps until one frame interval has passed since the previous frame. */
    fun preRender() {
        val now = System.nanoTime()
        if (lastFrameNanos != 0L) {
            val waitUs = frameIntervalUs - (now - lastFrameNanos) / 1000
            if (waitUs > 0) Thread.sleep(waitUs / 1000, ((waitUs % 1000) * 1000).toInt())
        }
        lastFrameNanos = System.nanoTime()
    }

    fun reset() {
        lastFrameNanos = 0L
    }
}
