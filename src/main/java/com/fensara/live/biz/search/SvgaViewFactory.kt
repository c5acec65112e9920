/*
 * Builds a new SVGAImageView on every call and loads the live_state.svga asset into it, passing -1
 * to loadSvgaAsset.
 */
package com.fensara.live.biz.search

import android.content.Context

import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.utils.loadSvgaAsset

/**
 * Creates the SVGA view that shows the live state animation.
 */
class SvgaViewFactory(private val context: Context) : (Context) -> SVGAImageView {
    override fun invoke(it: Context): SVGAImageView {
        val view = SVGAImageView(context)
        view.loadSvgaAsset("live_state.svga", -1)
        return view
    }
}
