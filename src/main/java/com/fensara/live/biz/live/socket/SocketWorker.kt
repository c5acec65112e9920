/*
 * Owns one socket.io connection, authenticated by a token query parameter, and turns its incoming
 * JSON into handler calls. Construction builds the socket over an OkHttp client and publishes the
 * worker to WebSocketEventCenter. It then subscribes to app-state relays that disconnect or
 * reconnect the socket, registers the listeners, and connects. Messages flow from
 * SocketEventListener through dispatchMessage to the SocketTaskHandler registered for their
 * command. The closed flag acts as a shared stop switch: setting it disposes the relay
 * subscriptions, and dispatchMessage, connectIfNeeded and the listeners' reconnect paths all check
 * it.
 */
package com.fensara.live.biz.live.socket

import android.text.TextUtils
import com.galderen.base.FLog
import com.fensara.live.app.EventCenter
import com.fensara.live.network.AppParamInterceptror
import com.fensara.live.utils.LogUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.HashMap

class SocketWorker(token: String) {
    private var taskHandlers: HashMap<String, SocketTaskHandler>? = null
    var socket: Socket? = null
    private val maxRetryCount = 3
    /**
     * Counts connect attempts made through reconnect. Only connectIfNeeded sets it back to 0.
     */
    private var retryCount = 0
    private val disposables = CompositeDisposable()
    var closed = false
        set(value) {
            field = value
            // Disposal cannot be undone: setting closed back to false does not restore the
            // subscriptions.
            if (value) disposables.dispose()
        }

    fun reconnect() {
        // With maxRetryCount 3, calls made at retryCount 0, 1 and 2 connect, logging "start
        // connect", "reconnect 1" and "reconnect 2". The fourth call only logs and returns.
        if (retryCount >= maxRetryCount) {
            LogUtil.getInstance().error("Live-SocketWorker", "reconnect out of times.")
            return
        }
        LogUtil.getInstance().error(
            "Live-SocketWorker", if (retryCount > 0) {
                "reconnect $retryCount"
            } else {
                "start connect"
            }
        )
        LogUtil.getInstance().error("Live-SocketWorker", "connect retryCount=$retryCount")
        retryCount++
        socket!!.connect()
    }

    fun connectIfNeeded() {
        // Nothing happens when the worker is closed or already connected. Otherwise the retry
        // budget is reset, so each session event gets three fresh attempts.
        if (!this.closed && !this.socket!!.connected()) {
            System.out.print("Live-SocketWorker : connectIfNeed")
            this.retryCount = 0
            this.reconnect()
        }
    }

    fun registerTaskHandler(command: String, handler: SocketTaskHandler?) {
        if (!TextUtils.isEmpty(command) && handler != null) {
            // A later registration for the same command replaces the earlier handler.
            taskHandlers!![command] = handler
        }
    }

    fun dispatchMessage(message: JSONObject) {
        message.toString()
        if (this.closed) {
            return
        }
        // Only a string "200" passes, because a numeric 200 does not equal "200". JSONObject.get
        // throws JSONException when "code" is absent, and getString does the same when "command"
        // is absent.
        if ("200" == message["code"]) {
            val command = message.getString("command")
            val handler = this.taskHandlers!![command]
            // A message without "commandId" never reaches a handler.
            val commandId = message.optString("commandId").ifEmpty { return }
            if (handler != null) {
                val cmdId = message.optString("commandId")
                try {
                    val data = message.getJSONObject("data")

                    LogUtil.getInstance().info("Live-SocketWorker", "CMD $command data:$data")
                    // A missing data object or a handler's exception is caught and logged so one
                    // bad command does not break the socket's event callback.
                    handler.handleTask(command, data, cmdId)
                } catch (e: Exception) {
                    LogUtil.getInstance().error("Live-SocketWorker", "CMD $command failed: $e")
                }

            } else {
                LogUtil.getInstance().error("Live-SocketWorker", "CMD $command cannnot reconized.")
            }
        } else {
            LogUtil.getInstance().error("Live-SocketWorker", "CMD not success. ignored.")
        }
    }

    init {
        LogUtil.getInstance().info(
            "Live-SocketWorker",
            "build https://push-server.example"
        )
        taskHandlers = HashMap()
        val options = IO.Options()
        // forceNew gives each worker its own manager, so a replacement worker does not share its
        // connection with a closed one.
        options.forceNew = true
        options.reconnection = true
        options.query = "token=$token"
        val client = OkHttpClient.Builder().run {
            addInterceptor(AppParamInterceptror())
            build()
        }
        // The same intercepted OkHttp client serves both the polling requests and the WebSocket
        // transport.
        options.callFactory = client
        options.webSocketFactory = client
        // The system property "live.server" points the socket at the server stand-in.
        socket = IO.socket(System.getProperty("live.server") ?: "https://push-server.example", options)
        WebSocketEventCenter.socketWorkerState.accept(this)
        // These subscriptions are disposed once the worker is marked closed.
        disposables.add(EventCenter.cameraStateRelay.mergeWith(EventCenter.foregroundRelay.filter { !it }).subscribe({
            FLog.info("Live-SocketWorker", "onAppResignActive disconnect")
            if (!this.closed) {
                socket?.disconnect()
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        disposables.add(EventCenter.sessionRelay.subscribe({
            FLog.info("Live-SocketWorker", "onAppBecomeActive connect")
            connectIfNeeded()
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        socket!!.run {
            on("responseEvent", SocketEventListener(this@SocketWorker, 0))
            on("messageEvent", SocketEventListener(this@SocketWorker, 1))
            on("liveMsgEvent", SocketEventListener(this@SocketWorker, 2))
            on("connect", SocketEventLogger.connectListener)
            on("connecting", SocketEventLogger.connectingListener)
            on("disconnect", SocketEventListener(this@SocketWorker, 3))
            // socket.io-client 2 reports a connect timeout as connect_error "timeout".
            on("connect_error", SocketEventListener(this@SocketWorker, 4))
            // Both this logger and the SocketEventListener with id 4 are called for each
            // connect_error.
            on("connect_error", SocketEventLogger.connectErrorListener)
            on("reconnect_error", SocketEventLogger.reconnectErrorListener)
            LogUtil.getInstance().error("Live-SocketWorker", "socket:init.")
            // The first connect bypasses reconnect, so it does not use up retryCount.
            connect()
        }
    }
}
