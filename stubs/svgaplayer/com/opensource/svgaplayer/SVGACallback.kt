// Stand-in for SVGAPlayer-Android's SVGACallback: the playback events SVGAImageView reports.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause() {}
    fun onFinished() {}
    fun onRepeat() {}
    fun onStep(frame: Int, percentage: Double) {}
}
