/*
 * On click, asks WebSocketService whether its socket is connected and writes that result to the
 * in-app log as a debug line tagged "Socket".
 */
package com.fensara.live.utils

import android.view.View
import com.fensara.live.network.socket.WebSocketService

class LogUtilClick3 : View.OnClickListener {
    
    override fun onClick(v: View?) {
        val isConnected =
            WebSocketService.getInstance().isConnected()
        LogUtil.getInstance()
            .debug("Socket", "Check current socket connect status: $isConnected")
    }
}
