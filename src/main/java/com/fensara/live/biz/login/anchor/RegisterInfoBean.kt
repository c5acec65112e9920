/*
 * Holds the fields of one anchor registration; only birthday and applyUserId may be null.
 */
package com.fensara.live.biz.login.anchor

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RegisterInfoBean(
    val country: String,
    val countryCode: String,
    val guildId: String,
    val mobile: String,
    val birthday: String?,
    val otp: String,
    val password: String,
    val gender: Int,
    val applyUserId: String?
)
