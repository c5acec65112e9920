/*
 * Describes one reseller by level, online flag and user info, all nullable.
 */
package com.fensara.live.biz.live.recharge

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Resellers (
	val level: Int?,
	val online: Boolean?,
	val userInfo: UserInfo?
)
