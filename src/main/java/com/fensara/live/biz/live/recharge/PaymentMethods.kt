/*
 * Serializable icon-and-name pair describing one payment option.
 */
package com.fensara.live.biz.live.recharge

import com.galderen.base.annotation.KeepNotProguard

import java.io.Serializable

@KeepNotProguard
data class PaymentMethods(
    val icon: String,
    val name: String
): Serializable
