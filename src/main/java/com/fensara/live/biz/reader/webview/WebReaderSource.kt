/*
 * Holds the settings for one web reader page, such as the URL to load with its fallback, a
 * referer, cache and refresh switches, a JS callback name and an optional floating bubble. The ad
 * and guide flags start on for ordinary users and off for special users. The values live in public
 * mutable fields that are set after construction.
 */
package com.fensara.live.biz.reader.webview

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.app.AppConfig
import java.io.Serializable

open class WebReaderSource(fragment: WebReaderFragment) {

    @field:JvmField
    var originUrl: String? = null

    @field:JvmField
    var fallbackUrl: String? = null

    @field:JvmField
    var autoRefresh: Boolean = false

    @field:JvmField
    var jsCallback: String? = null

    @field:JvmField
    var loaded: Boolean = false

    @field:JvmField
    var referer: String? = null

    @field:JvmField
    var cacheEnabled: Boolean = false

    @field:JvmField
    var bubble: FloatBubble? = null

    @field:JvmField
    var showAd: Boolean = false

    @field:JvmField
    var showGuide: Boolean = false

    @field:JvmField
    var pageType: String = "default"

    /**
     * AppConfig.isSpecialUser() is read once per instance, so showAd and showGuide are fixed at
     * creation unless a caller overwrites them.
     */
    init {
        showAd = !AppConfig.isSpecialUser()
        showGuide = !AppConfig.isSpecialUser()
        pageType = "default"
    }

    @KeepNotProguard
    class FloatBubble : Serializable {
        var imageUrl: String? = null
        var url: String? = null
        var title: String? = null
    }
}
