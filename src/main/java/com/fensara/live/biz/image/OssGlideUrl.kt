/*
 * Glide URL whose cache key drops the query string, so signed links to the same file share one
 * cached image. An x-oss-process parameter, when present, is kept in the key.
 */
package com.fensara.live.biz.image

import android.text.TextUtils
import com.bumptech.glide.load.model.GlideUrl

class OssGlideUrl: GlideUrl {

    companion object {

        fun stripOssParams(s: String?): String {
            if (TextUtils.isEmpty(s)) return ""
            // Example: "a.png?t=1&x-oss-process=s" gives q "a.png".
            val q = if (s!!.contains("?")) s.split("?")[0] else s
            // The last "&" segment is kept, so the example yields the key "a.pngx-oss-process=s".
            val ossParam = if (s.contains("x-oss-process")) s.split("&").last() else ""
            return q + ossParam
        }

        fun create(s: String?): Any {
            if (TextUtils.isEmpty(s)) {
                // An empty or null input gives an empty string instead of a GlideUrl.
                return ""
            }
            return OssGlideUrl(s!!)
        }

        /**
         * Each of these names returns exactly what create returns.
         */
        fun fromUrl(s: String?): Any = create(s)
        fun thumbnailUrl(s: String?): Any = create(s)
        fun thumbnail(s: String?): Any = create(s)
        fun getThumbnail(s: String?): Any = create(s)
        fun toThumbnailUrl(s: String?): Any = create(s)
        fun resolveUrl(s: String?): Any = create(s)
        fun ossUrl(s: String?): Any = create(s)
        fun toOssFileGlideUrl(s: String?): Any = create(s)
        fun wrap(s: String?): Any = create(s)
    }

    // 原始URL
    var originalUrl: String
        private set
    private var resolvedUrl: String = ""

    constructor(url: String): super(url) {
        originalUrl = url
    }

    /**
     * 去掉URL中的查询参数（保留最后一段x-oss-process参数），使同一图片得到相同的Glide缓存key
     */
    override fun getCacheKey(): String {
        // The stripped key is computed on first use and then reused.
        return if (!TextUtils.isEmpty(resolvedUrl)) {
            resolvedUrl
        } else {
            resolvedUrl = stripOssParams(originalUrl)
            resolvedUrl
        }
    }
}
