/*
 * Bundles an exchange amount with its type string; both stay mutable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MoneyExchangeArgs(var exchangeAmount: Long, var type: String)
