/*
 * When App.instance is set, constructing this installs a 128 MiB HTTP response cache under
 * cacheDir/http and initializes the shared SVGA parser; otherwise it does nothing. It holds no
 * state.
 */
package com.fensara.live.biz.live.manager

import android.net.http.HttpResponseCache
import com.opensource.svgaplayer.SVGAParser
import com.fensara.live.App
import java.io.File
import java.io.IOException

class SvgaSinglePlayManager {
    @Throws(IOException::class)
    constructor() {
        if (App.instance != null) {
            val httpCacheDir = File(App.instance!!.cacheDir, "http")
            val httpCacheSize = 128 * 1024 * 1024.toLong()
            HttpResponseCache.install(httpCacheDir, httpCacheSize)

            SVGAParser.shareParser().init(App.instance!!.applicationContext)
        }
    }

    companion object {
    }
}
