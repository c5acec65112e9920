package com.fensara.live.biz.live.ijkplayer

/**
 * Process-wide flag for the ijkplayer native libraries: set once they are loaded, cleared when the
 * last player view releases them.
 */
object PlayerUtil {
    @JvmStatic
    var isIjkLoaded = false
}
