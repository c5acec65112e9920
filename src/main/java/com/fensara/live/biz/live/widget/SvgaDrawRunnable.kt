/*
 * Runnable that wraps the given video and dynamic entities in a new SVGADrawable, sets it on the
 * owner's SVGA view, then starts that view's animation; the drawable is set first so the animation
 * starts on it.
 */
package com.fensara.live.biz.live.widget

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaDrawRunnable(
    private val owner: HostlessEnterView,
    private val videoItem: SVGAVideoEntity,
    private val dynamicEntity: SVGADynamicEntity
) : Runnable {
    override fun run() {
        HostlessEnterView.getSvgaView(this.owner).setImageDrawable(
            SVGADrawable(
                videoItem, dynamicEntity
            )
        )
        HostlessEnterView.getSvgaView(this.owner).startAnimation()
    }
}
