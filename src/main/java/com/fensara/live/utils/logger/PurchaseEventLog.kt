/*
 * Records a purchase event with order id, code, source details and extra text, timestamped in
 * epoch milliseconds at construction.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PurchaseEventLog constructor(
    var event: String? = "",
    var orderId: String? = "",
    var code: String? = "",
    var ext: String? = "",
    var source: String? = "",
    var source_ext : String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
