/*
 * Every SVGACallback event is a no-op, so step, repeat, finish and pause events trigger nothing.
 */
package com.fensara.live.biz.live.manager

import com.opensource.svgaplayer.SVGACallback

class PlayFromAssetsOnceAndClearSvgaCallback :
    SVGACallback {

    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun onRepeat() {
    }

    override fun onFinished() {
    }

    override fun onPause() {
    }
}
