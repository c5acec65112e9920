/*
 * One socket command record: id, name, channel, creation time and gap from the previous one.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SocketEvent(
    var cmdId:String,
    var cmdName:String,
    var channelName:String,
    var tm:Long = System.currentTimeMillis(),
    var tmDelta:Long = 0L
)
