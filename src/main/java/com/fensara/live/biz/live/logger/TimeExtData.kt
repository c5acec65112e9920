/*
 * Extra-data entry pairing the key time with its time string, which is empty unless set.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TimeExtData(var time: String = "") :
    ExtData {
    override fun keyValue(): Pair<String, Any> {
        return Pair("time", time)
    }
}
