/*
 * Nullable-field data model for a user's avatar, level, nickname, ID and type.
 */
package com.fensara.live.biz.live.recharge

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserInfo(val avatar: String?, val level: Int?, val nickname: String?, val userId: Long?, val userType: Int?)
