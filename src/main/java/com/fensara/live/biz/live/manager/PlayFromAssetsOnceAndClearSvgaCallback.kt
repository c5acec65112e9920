package com.fensara.live.biz.live.manager

import com.opensource.svgaplayer.SVGACallback

/**
 * Every callback here has an empty body, so playback events are ignored.
 */
class PlayFromAssetsOnceAndClearSvgaCallback :
    SVGACallback {

    override fun EVCzZv() {
    }

    override fun FQtfp() {
    }

    override fun Iil() {
    }

    override fun onPause() {
    }
}
