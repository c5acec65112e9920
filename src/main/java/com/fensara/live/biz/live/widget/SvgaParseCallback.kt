/*
 * Passes a parsed SVGA animation to a view and starts it. The view is held weakly, so a pending
 * parse does not keep it alive; if it has been collected, the result is dropped. Parse errors are
 * ignored.
 */
package com.fensara.live.biz.live.widget

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.WeakReference

class SvgaParseCallback(svgaView: SVGAImageView) : SVGAParser.ParseCompletion {

    private var svgaViewRef : WeakReference<SVGAImageView> = WeakReference(svgaView)

    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaViewRef?.get()?.setVideoItem(videoItem)
        svgaViewRef?.get()?.startAnimation()
    }

    override fun onError() {
        //I do nothing here
    }

}
