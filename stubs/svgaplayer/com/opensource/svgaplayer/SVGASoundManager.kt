// Stand-in for SVGAPlayer-Android's SVGASoundManager: the shared volume of movies' sounds. No sound is played
// here (movies carry no audio in this stand-in), the volume is kept for the callers that set it.
package com.opensource.svgaplayer

object SVGASoundManager {

    var isInitialized = false
        private set

    var volume = 1f
        private set

    @JvmStatic
    fun init() {
        isInitialized = true
    }

    @JvmStatic
    fun setVolume(volume: Float, entity: SVGAVideoEntity?) {
        this.volume = volume.coerceIn(0f, 1f)
    }
}
