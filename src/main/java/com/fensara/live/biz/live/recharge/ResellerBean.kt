/*
 * Holds a reseller response: a ratio and the reseller list, both nullable.
 */
package com.fensara.live.biz.live.recharge

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ResellerBean (
	val ratio: Float?,
	val resellers: List<Resellers>?
)
