/*
 * Carries nullable user profile details, credit amounts, a status flag and tip text for a
 * pre-check step.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Every field may be absent, so readers must handle null, and only avatar can be reassigned after
 * construction.
 */
@KeepNotProguard
data class TransformPreCheckData(
    val userId: Long?,
    val guild: Boolean?,
    val diamondReseller: Boolean?,
    val medalIcon: String?,
    val country: String?,
    val gender: Int?,
    val age: Int?,
    val level: Int?,
    val optCredit: Long?,
    val serviceChargeCredit: Long?,
    val realCredit: Long?,
    val status: Boolean?,
    val tips: String?,
    val nickname: String?,
    var avatar: String?
)
