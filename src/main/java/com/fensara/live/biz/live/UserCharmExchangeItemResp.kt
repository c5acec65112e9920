/*
 * Wraps a nullable list of credit and diamond rate pairs with a display flag, and extends
 * ExchangeLimit.
 */
package com.fensara.live.biz.live

import com.live.bean.ExchangeLimit
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserCharmExchangeItemResp(
    var rateList: List<UserCharmExchangeItem>?,
    var display: Boolean?,
) : ExchangeLimit()
