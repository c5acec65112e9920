/*
 * Wraps a list of beauty levels as a logging extra, returned by keyValue as one key and value
 * pair.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.logger.ExtData

@KeepNotProguard
data class BeautyLevelExtData(val beauty_level: List<Int>) : ExtData {
    override fun keyValue(): Pair<String, Any> {
        return Pair("beauty_level", beauty_level)
    }
}
