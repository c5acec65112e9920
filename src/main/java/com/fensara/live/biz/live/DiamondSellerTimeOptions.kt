/*
 * Pairs a timestamp with a cycle label, both held as nullable strings.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondSellerTimeOptions(
    val timestamp: String?,
    val cycle: String?,
)
