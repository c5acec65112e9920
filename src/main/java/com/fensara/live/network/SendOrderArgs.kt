/*
 * Holds order number, purchase data and signature, each nullable and empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SendOrderArgs(
    var orderNo: String? = "",
    var purchaseData: String? = "",
    var signature: String? = ""
)
