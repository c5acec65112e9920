/*
 * A process-wide singleton that keeps one SocketWorker per endpoint key and replaces it whenever a
 * room state event fires. Its init subscribes to roomStateRelay and never disposes that
 * subscription. Each emission runs createConnection, which needs a logged-in account and closes
 * any live worker before building a new one. currentWorker points at the newest worker, and
 * isConnected reads it.
 */
package com.fensara.live.network.socket

import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.game.views.FunctionConsumer
import io.reactivex.internal.functions.Functions

class WebSocketService {
    var currentWorker: SocketWorker? = null
    var lastConnectTime: Long = 0

    companion object {
        @JvmField
        val instance: WebSocketService = SingletonHolder.holderInstance

        @JvmStatic
        fun getInstance(): WebSocketService = instance
    }

    init {
        println("=========WebSocketService registerEvent")
        EventCenter.roomStateRelay.subscribe(FunctionConsumer({
            createConnection()
        },20), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    private val workers = HashMap<String, SocketWorker>()

    fun createConnection() {
        if (AccountModel.isLoggedIn()) {
            // The token is force-unwrapped, so a logged-in state with no info or no token throws
            // here.
            val token = AccountModel.info?.token!!
            lastConnectTime = System.currentTimeMillis()
            val endPoint = "https://chat.example"
            val existingWorker = workers[endPoint]
            // Only one worker is kept per endpoint. The old one is marked closed before it
            // disconnects, so its timeout and message listeners stop acting.
            if (existingWorker != null && !existingWorker.closed) {
                existingWorker.closed = true
                existingWorker.socket?.disconnect()
            }
            val worker = SocketWorker(token)
            currentWorker = worker
            workers[endPoint] = worker
            println("=========createConnectionWithSocketIo")
        }
    }

    fun setupWebsocket() = createConnection()

    /**
     * Throws if no worker has been created yet, because both values are force-unwrapped.
     */
    fun isConnected(): Boolean {
        return currentWorker!!.socket!!.connected()
    }

    private object SingletonHolder {
        val holderInstance = WebSocketService()
    }
}
