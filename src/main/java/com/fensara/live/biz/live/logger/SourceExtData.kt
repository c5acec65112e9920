/*
 * Extra-data entry whose keyValue pairs the fixed key source with the current value, which can be
 * reassigned.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SourceExtData(var source: String) :
    ExtData {

    /**
     * Known source values; the constructor still accepts any other string.
     */
    companion object {
        const val SOURCE_PUBLIC_SCREEN = "public_screen"
        const val SOURCE_GIFT_ICON = "gift_icon"
    }

    override fun keyValue(): Pair<String, Any> {
        return Pair("source", source)
    }
}
