// Stand-in for SVGAPlayer-Android's utils.log.LogUtils: the player's log lines, written to android.util.Log
// while SVGALogger has logging on.
package com.opensource.svgaplayer.utils.log

import android.util.Log

object LogUtils {

    @JvmStatic
    fun info(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled) Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled) Log.e(tag, msg)
    }
}
