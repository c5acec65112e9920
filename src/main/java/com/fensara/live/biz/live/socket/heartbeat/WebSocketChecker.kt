/*
 * Checks whether the live socket is connected and, if it is not, asks the worker to connect and
 * then re-checks 20 seconds later on the main thread. If the re-check still finds no connection,
 * the service creates a fresh connection. A missing worker counts as disconnected.
 */
package com.fensara.live.biz.live.socket.heartbeat

import android.os.Handler
import android.os.Looper
import com.fensara.live.biz.live.socket.WebSocketService

class WebSocketChecker {
    private var checkPending = false
    private val handler = Handler(Looper.getMainLooper())
    private val checkRunnable = Runnable {
        val worker = WebSocketService.instance.worker
        val connected = worker?.let { it.socket!!.connected() } ?: false
        if (!connected) {
            val service = WebSocketService.instance
            service.createConnection()
        } else {
            if (checkPending) {
                val reconnectTime = System.currentTimeMillis()
            }
        }
        // Clearing the flag after every re-check means only a failed checkSocket can set it again.
        checkPending = false
    }

    fun checkSocket() {
        val service = WebSocketService.instance
        val connected = service.worker?.let { it.socket!!.connected() } ?: false
        if (!connected) {
            checkPending = true
            service.worker?.connectIfNeeded()
            // re-check the connection 20 seconds later
            handler.removeCallbacks(checkRunnable)
            handler.postDelayed(checkRunnable, 20_000L)
        }
    }
}
