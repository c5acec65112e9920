/*
 * Reports every received socket command and keeps, per command id, the first and latest events, so
 * each report carries the time since that id's previous event.
 */
package com.fensara.live.utils.logger

import java.util.LinkedHashMap

object SocketEventManager {
    fun recordEvent(cmdId:String,cmdName:String){
        val socketEvent = SocketEvent(cmdId,cmdName,"rc")
        val wrapper = wrappers[cmdId]
        wrapper?.let {
            
            if(wrapper.lastEvent != null){
                // For example, a previous event at 1000 ms and this one at 1250 ms give tmDelta
                // 250; the first event for an id keeps 0.
                socketEvent.tmDelta = socketEvent.tm - wrapper.lastEvent!!.tm
            }
            wrapper.lastEvent = socketEvent
            reportEvent(socketEvent)
        }?: run {
            wrappers[cmdId] = SocketEventWrapper().apply { firstEvent = socketEvent; lastEvent = socketEvent }
            reportEvent(socketEvent)
        }
        
    }

    fun reportEvent(event:SocketEvent){
        LogServer.instance.report(LogType.SocketEvent,event)
    }

    class SocketEventWrapper{
        var firstEvent:SocketEvent? = null
        var lastEvent:SocketEvent? = null
    }

    var wrappers = LinkedHashMap<String,SocketEventWrapper>()
}
