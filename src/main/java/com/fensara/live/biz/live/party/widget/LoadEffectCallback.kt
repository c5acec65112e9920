/*
 * SVGA playback callback for one url, where only onFinished posts a release.
 */
package com.fensara.live.biz.live.party.widget

import com.opensource.svgaplayer.SVGACallback

class LoadEffectCallback(private val url: String) : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {
        PartySeatEffectManager.postEffectRelease(url)
    }

    override fun onRepeat() {}
}
