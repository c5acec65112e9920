// Stand-in for SVGAPlayer-Android's SVGAVideoEntity (com.github.yyued:SVGAPlayer-Android, not served by any
// registry): the parsed movie's size, frame rate and frame count. No sprites or images are kept: nothing is drawn.
package com.opensource.svgaplayer

class SVGAVideoEntity(val videoWidth: Double, val videoHeight: Double, val FPS: Int, val frames: Int) {

    /** Play time of one loop in milliseconds. */
    val durationMillis: Long
        get() = if (FPS > 0) frames * 1000L / FPS else 0L
}
