/*
 * Frame callback whose kind chooses the step: 0 advances the marquee to the frame time, 1 marks it
 * RUNNING, stores that time and advances, and any other kind slows a running marquee.
 */
package com.fensara.live.biz.live.widget

import android.view.Choreographer

class MarqueeFrameCallback(private val marquee: Marquee,private val kind:Int): Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        when (kind) {
            0 -> {
                marquee.advance(frameTimeNanos/1000000)
            }
            1 -> {
                // state 2: the marquee is running
                marquee.state = Marquee.State.RUNNING
                // Nanoseconds divided by 1,000,000 give milliseconds, e.g. 2,500,000,000 ns
                // becomes 2,500.
                marquee.lastFrameTime = frameTimeNanos / 1000000
                marquee.advance(marquee.lastFrameTime)
            }
            else -> {
                if (marquee.state == Marquee.State.RUNNING) {
                    if (marquee.speed >= 0) {
                        // Speed 0 becomes -1; once negative it stays unchanged, yet setSpeed is
                        // still called with it.
                        --marquee.speed
                    }
                    marquee.setSpeed(marquee.speed)
                }
            }
        }
    }
}
