/*
 * Extra log field carrying the sending user's id under the key from_user_id.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FromUserIdExtData(var from_user_id: String = "") : ExtData {

    override fun keyValue(): Pair<String, Any?> {
        return Pair("from_user_id", from_user_id)
    }
}
