/*
 * Holds one diamond seller order: its state, time, number, diamond change, payment details and the
 * other user's info.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

/**
 * Every field may be null, and only the last three are var, so they can be set after the record is
 * built.
 */
@KeepNotProguard
data class DiamondSellerRecord(
    val state: Int?,
    val orderTime: Long?,
    val orderNo: String?,
    val changeDiamond: Long?,
    val attachInfo: String?,
    val transferScreenshot: String?,
    val offsetSalary: String?,
    val guildPayment: String?,
    val credit: Long?,
    val oppositeUserInfo: UserInfo?,
    val online: Boolean?,
    var displayTime: String?,
    var displayOrderNo: String?,
    var paymentAmount: String?,
)
