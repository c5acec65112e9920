/*
 * Holds a user's numeric uid, string id, nickname and avatar, all nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveConnectUserInfo(
    val uid: Int?,
    val userId: String?,
    val nickname: String?,
    val avatar: String?,
) {
}
