/*
 * Extra data exposing a single count as the "num" key-value pair.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 数量
 */
@KeepNotProguard
data class NumExtData(
    var data: Int,
) : ExtData {
    override fun keyValue(): Pair<String, Any> = "num" to data
}
