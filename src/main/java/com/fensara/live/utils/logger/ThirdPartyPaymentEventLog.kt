/*
 * Records a third-party payment event with code, price, item, order id and source details,
 * timestamped in epoch milliseconds at construction.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ThirdPartyPaymentEventLog constructor(
    var event: String? = "",
    var code: String? = "",
    var price: String? = "",
    var item: String? = "",
    var orderId: String? = "",
    var source: String? = "",
    var source_ext: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
