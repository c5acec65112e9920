// Stand-in for SVGAPlayer-Android's utils.SVGARange: a range of frames to play (location, length); the default
// covers the whole movie.
package com.opensource.svgaplayer.utils

class SVGARange @JvmOverloads constructor(val location: Int = 0, val length: Int = Int.MAX_VALUE)
