/*
 * Payment tracking record tying an event to a uuid, goods code, order and payment types; every
 * field is nullable and defaults to empty.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PartyTrack(var event: String? = "",
                 var uuid: String? = "",
                 var goodsCode: String? = "",
                 var orderId: String? = "",
                 var paymentType: String? = "",
                 var childPaymentType: String? = "",
                 var source: String? = ""
)
