// Stand-in for SVGAPlayer-Android's SVGACache: where downloaded movies are kept, one file per url key (an md5 of
// the url) in the app's cache folder.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.net.URL
import java.security.MessageDigest

object SVGACache {

    enum class Type { DEFAULT, FILE }

    var type = Type.DEFAULT
        private set

    private var cacheDir = "/"

    @JvmStatic
    fun onCreate(context: Context?) = onCreate(context, Type.DEFAULT)

    @JvmStatic
    fun onCreate(context: Context?, type: Type) {
        if (context == null) return
        cacheDir = File(context.cacheDir, "svga").absolutePath + "/"
        File(cacheDir).mkdirs()
        this.type = type
    }

    @JvmStatic
    fun isCached(cacheKey: String): Boolean = buildSvgaFile(cacheKey).exists()

    @JvmStatic
    fun buildCacheKey(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun buildCacheKey(url: URL): String = buildCacheKey(url.toString())

    @JvmStatic
    fun buildSvgaFile(cacheKey: String): File = File("$cacheDir$cacheKey.svga")
}
