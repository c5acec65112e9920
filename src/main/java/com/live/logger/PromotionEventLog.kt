/*
 * Promotion event record; tm captures construction time in milliseconds, not send time.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PromotionEventLog (
    var event:String?="",//PromotionSuccess
    var code:String?=""//由云端传入，App要根据字段包含A和B区分使用A还是B套件
) {
    var tm:Long=System.currentTimeMillis()//时间戳实时打，有时查证问题用
}
