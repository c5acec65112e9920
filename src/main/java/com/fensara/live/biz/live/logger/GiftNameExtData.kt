/*
 * Supplies the gift name as a gift_name key-value pair for log extra data.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GiftNameExtData(var gift_name: String) : ExtData {
    override fun keyValue(): Pair<String, Any> {
        return Pair("gift_name", gift_name)
    }
}
