/*
 * Extra data that adds one user_id key-value pair to a logged event.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserIdExtData(val user_id: String) : ExtData {
    override fun keyValue(): Pair<String, Any> = Pair("user_id", user_id)
}
