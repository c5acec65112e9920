package com.fensara.live.biz.live.manager

import com.opensource.svgaplayer.SVGACallback

/**
 * Every callback here has an empty body, so playback events are ignored.
 */
class PlayOnceAndClearSvgaCallback : SVGACallback {

    override fun EVCzZv() {
    }

    override fun FQtfp() {
    }

    override fun Iil() {
    }

    override fun onPause() {
    }
}
