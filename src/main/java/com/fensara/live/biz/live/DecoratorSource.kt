package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class DecoratorSource {
    /**
     * Purchase source page type
     */
    var pageType: String? = null

    /**
     * Purchase source page information
     */
    var pageUrl: String? = null

    /**
     * Source
     */
    var source: String? = null
    var text: String? = null

    //Can you jump to the purchase source page
    fun canGo2SourcePage(): Boolean {
        // Returns true only when pageType is non-empty and not "none", and pageUrl is non-empty; a
        // null in either field gives false.
        return !pageType.isNullOrEmpty() && pageType != "none" && !pageUrl.isNullOrEmpty()
    }
}
