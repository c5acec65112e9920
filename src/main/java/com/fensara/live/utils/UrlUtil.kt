package com.fensara.live.utils

import java.net.URLDecoder

object UrlUtil {

    /**
     * URL-decoded text; null stays null, and text that does not decode is kept as it is.
     */
    @JvmStatic
    fun decode(text: String?): String? {
        if (text == null) return null
        return try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: Exception) {
            text
        }
    }

    /**
     * A file-name-safe key for the url, its md5.
     */
    @JvmStatic
    fun getUrlKey(url: String): String = DigestTools.stringMd5(url)
}
