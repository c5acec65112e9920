/*
 * Carries one gift event log entry with event, page and free-form data fields and a construction
 * timestamp.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GiftLog(
    var event: String? = "",//事件
    var page: String? = "",//页面信息
    var extData: String? = "",//自定义参数
){
    var extData1: String = ""//自定义参数
    var extData2: String = ""//自定义参数
    var extData3: String = ""//自定义参数
    var tm:Long = System.currentTimeMillis()//时间戳
}
