/*
 * Extra log field that reports a cover-info string under the key CoverInfo.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CoverInfo(val str: String) : ExtData {

    override fun keyValue(): Pair<String, Any?> {
        return Pair("CoverInfo", str)
    }
}
