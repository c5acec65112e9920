/*
 * Extra-data entry returning target_user_id under that key; the value defaults to empty and stays
 * reassignable.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TargetUserIdExtData(
    var target_user_id: String = ""
) : ExtData {
    override fun keyValue(): Pair<String, Any> {
        return Pair("target_user_id", target_user_id)
    }
}
