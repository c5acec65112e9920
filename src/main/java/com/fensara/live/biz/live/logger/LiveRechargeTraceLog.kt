/*
 * Recharge trace record that passes a null time to LiveTraceLog and adds an order number.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveRechargeTraceLog(
    id: Int, name: String?, orderNo: String?, channel: String? = "GP"
) : LiveTraceLog(id, name, null) {
    val orderNo: String? = orderNo;
}
