/*
 * Extra-data entry whose keyValue pairs the fixed key scenes with the current scenes value.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ScenesExtData(var scenes: String) :
    ExtData {
    override fun keyValue(): Pair<String, Any> {
        return Pair("scenes", scenes)
    }

}
