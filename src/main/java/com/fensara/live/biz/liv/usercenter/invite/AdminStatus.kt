/*
 * Pairs a nullable adminShow flag with a nullable address string.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AdminStatus(
    val adminShow: Boolean?,
    val address: String?
)
