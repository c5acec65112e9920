/*
 * Groups a user's payment methods and currency options; either list may be null.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ResellerPaymentInfo(
    val concat: String?,
    val userId: String?,
    val paymentMethods: List<ResellerPaymentDetail>?,
    val currencyTypes: List<ResellerCurrencyTypeResp>?
)
