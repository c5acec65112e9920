/*
 * Purchase event record with order, code and source fields; constructor parameters default to
 * empty strings, and tm is stamped at construction.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PurchaseEventLog (
    var event:String?="",//LiveRoomPurchaseSuccess
    var orderId:String?="",//订单ID
    var code:String?="",//购买的code
    var ext:String?="",//声网sdk的ID
    var source:String?="",//支付确认界面是Confirm字符串，支付成功界面是Success
    var source_ext:String?="",//支付来源，payName+子支付类型（目前只有目前只有快&慢）
) {
    var tm:Long=System.currentTimeMillis()//时间戳实时打，有时查证问题用
}
