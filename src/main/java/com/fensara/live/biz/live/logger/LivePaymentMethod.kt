/*
 * Event payload with a payment source and an optional payment method.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LivePaymentMethod(
    var source: String, var payment_method: String?
) : BaseEventData()
