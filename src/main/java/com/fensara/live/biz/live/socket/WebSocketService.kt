/*
 * Process-wide holder of the current SocketWorker, reached through SingletonHolder. The worker is
 * rebuilt from the logged-in account's token whenever roomStateRelay emits. Before replacing a
 * worker, createConnection closes and disconnects the one stored under the server key. emitEvent
 * and send forward to the current worker only while it is open.
 */
package com.fensara.live.biz.live.socket

import com.galderen.base.FLog
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.utils.LogUtil
import io.reactivex.internal.functions.Functions
import java.util.HashMap

class WebSocketService {
    /**
     * Every put uses the same key, so the map holds at most one worker: the one to close on the
     * next rebuild.
     */
    private val workers = HashMap<String, SocketWorker>()
    var worker: SocketWorker? = null

    companion object {
        @JvmField
        val instance: WebSocketService = SingletonHolder.defaultInstance

        @JvmStatic
        fun getInstance(): WebSocketService = instance

        val isConnected: Boolean
            get() = instance.isConnected()
    }

    fun isConnected(): Boolean = worker?.socket?.connected() == true

    fun createConnection() {
        FLog.info("Live-WebSocketService", "createConnection host:https://push-server.example")
        if (AccountModel.isLogin) {
            val accountInfo = AccountModel.accountInfo!!
            var token = accountInfo.token!!
            System.currentTimeMillis()
            var workerImpl = workers["https://push-server.example"]
            if (workerImpl != null && !workerImpl.closed) {
                // Closing first disposes the old worker's relays and stops its disconnect listener
                // from reconnecting, so the old socket stays down.
                workerImpl.closed = true
                workerImpl.socket?.disconnect()
            }
            worker = SocketWorker(token)
            this.workers["https://push-server.example"] = worker!!
            println("=========createConnectionWithSocketIo https://push-server.example")
            FLog.info("Live-WebSocketService", "createConnectionWithSocketIo host:https://push-server.example")
        }
    }

    fun emitEvent(eventName: String, args: Any) {
        val worker = worker
        if (worker != null && !worker.closed) {
            LogUtil.getInstance().info("Live-SocketWorker", "emit event:$eventName args:$args")
            worker.socket!!.emit(eventName, args)
        }
    }

    fun send(eventName: String, args: Any) = emitEvent(eventName, args)

    object SingletonHolder {
        val defaultInstance = WebSocketService()
    }

    init {
        FLog.info("Live-WebSocketService", "registerEvent")
        println("=========WebSocketService registerEvent")
        // Any emission, whatever its value, rebuilds the connection when a user is logged in.
        EventCenter.roomStateRelay.subscribe({
            this.createConnection()
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }
}
