/*
 * SVGA playback callback for one url, where only MGGa posts a release.
 */
package com.fensara.live.biz.live.party.widget

import com.opensource.svgaplayer.SVGACallback

class LoadEffectCallback(private val url: String) : SVGACallback {
    override fun FQtfp() {}

    override fun MGGa() {
        PartySeatEffectManager.postEffectRelease(url)
    }

    override fun rRbJtK() {}
}
