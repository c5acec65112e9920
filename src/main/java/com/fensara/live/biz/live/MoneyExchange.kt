/*
 * Describes one coin-and-diamond exchange option; all defaults to false.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MoneyExchange(var coin: Long, var diamond: Long, var sort: Int, var type: String, var all: Boolean = false)
