// Stand-in for SVGAPlayer-Android's utils.log.SVGALogger: switches the player's log output on or off.
package com.opensource.svgaplayer.utils.log

object SVGALogger {

    var isLogEnabled = false
        private set

    @JvmStatic
    fun setLogEnabled(enabled: Boolean): SVGALogger {
        isLogEnabled = enabled
        return this
    }
}
