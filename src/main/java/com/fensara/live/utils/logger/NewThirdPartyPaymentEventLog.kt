/*
 * Holds a payment event record whose four text fields default to empty strings, plus the
 * construction time.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class NewThirdPartyPaymentEventLog(
    var event: String? = "",
    var code: String? = "",
    var orderId: String? = "",
    var ext: String? = ""
){
    var tm: Long = System.currentTimeMillis()
}
