/*
 * Popularity event record with an event name, extra data slots and a timestamp taken when the
 * object is built.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PopularEventLog (
    var event:String?="",//DisplayHeattMark
    var extData:String?="",//就3个event传了，其余不传
) {
    var extData1:String?=""//ext_data1
    var extData2:String?=""//ext_data2
    var extData3:String?=""//ext_data3
    var tm:Long=System.currentTimeMillis()//时间戳实时打，有时查证问题用
}
