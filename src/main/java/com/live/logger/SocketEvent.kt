/*
 * Timing record for one socket command.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SocketEvent (
    var cmdId: String,        // cmd_id
    var cmdName:String, // cmd_name
    var channelName:String, // Agora应该一个TCP链接上都是同一个channel名
    var tm:Long= System.currentTimeMillis(),       // 请求发出时间戳(毫秒)，接收到响应后，计算tmDelta
    var tmDelta:Long=0       // seq ===> 时间戳
)
