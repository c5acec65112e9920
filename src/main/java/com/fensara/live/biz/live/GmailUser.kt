/*
 * Pairs a nullable UserInfo with a nullable flag for whether this account was the last one logged
 * in.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

@KeepNotProguard
data class GmailUser(
    val lastLogin: Boolean?,
    val userInfo: UserInfo?,
)
