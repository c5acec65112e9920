/*
 * Extra-data entry pairing the key text with its read-only text value.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TextExtData(
    val text: String
) :
    ExtData {
    override fun keyValue(): Pair<String, Any> = Pair("text", text)

}
