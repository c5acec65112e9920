/*
 * Supplies the host user id as a host_user_id log pair, which is empty by default.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class HostUserIdExtData(var host_user_id: String = "") : ExtData {

    override fun keyValue(): Pair<String, Any> {
        return Pair("host_user_id", host_user_id)
    }
}
