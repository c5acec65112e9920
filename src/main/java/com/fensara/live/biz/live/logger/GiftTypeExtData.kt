/*
 * Turns a numeric gift type into a log label under the gift_type key: 1 becomes lucky, and every
 * other value becomes general.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GiftTypeExtData(var gift_type: Int) : ExtData {
    companion object {
        private const val TYPE_LUCKY = "lucky"
        private const val TYPE_GENERAL = "general"
    }

    override fun keyValue(): Pair<String, Any> {
        return Pair(
            "gift_type",
            if (gift_type == 1) {
                TYPE_LUCKY
            } else TYPE_GENERAL
        )
    }
}
