/*
 * Mutable holder of a decoration's source, its text and the page it leads to.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class DecoratorSource {
    var source: String? = null
    var text: String? = null
    var pageType: String? = null
    var pageUrl: String? = null

    /**
     * True only when pageType is non-empty and not "none", and pageUrl is non-empty.
     */
    fun canGo2SourcePage() = !pageType.isNullOrEmpty() && pageType != "none" && !pageUrl.isNullOrEmpty()
}
