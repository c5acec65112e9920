/*
 * Serializable pairing of a credit threshold with its rate, which is kept as text.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class ExchangeRate(
    val gteCredit: Long?,
    val rate: String?
) : Serializable
