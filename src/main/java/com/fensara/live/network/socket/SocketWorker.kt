/*
 * Wraps one socket.io connection opened with a login token and turns incoming command messages
 * into calls on registered task handlers. The constructor builds the client, publishes the worker
 * on WebSocketEventCenter.workerRelay, subscribes to app relays, attaches listeners and then
 * connects, in that order. SocketEventListener feeds responseEvent and messageEvent payloads into
 * handleMessage, and calls reconnect on a timeout connect_error. The closed flag is the shared
 * stop switch: once it is set, the subscriptions are disposed, and handleMessage, connectIfNeeded
 * and the timeout path stop acting.
 */
package com.fensara.live.network.socket

import com.fensara.live.app.EventCenter
import com.fensara.live.biz.im.RCManagerListener
import com.fensara.live.biz.live.game.views.FunctionConsumer
import com.fensara.live.biz.live.socket.SocketEventLogger
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.network.AppParamInterceptror
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.SocketEvent
import com.fensara.live.utils.logger.SocketEventManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.OkHttpClient
import org.json.JSONObject

class SocketWorker(token: String) {
    var socket: Socket? = null
    /**
     * Counts reconnect attempts since the last reset in connectIfNeeded; with maxReconnects at 3,
     * the fourth timeout in a row only logs and gives up.
     */
    private var reconnectCount: Int = 0
    private val maxReconnects: Int = 3
    private val disposables = CompositeDisposable()
    /**
     * Setting this to true disposes both relay subscriptions, and setting it back to false does
     * not restore them.
     */
    var closed = false
        set(value) {
            field = value
            if (value) disposables.dispose()
        }
    /**
     * This is a copy of the shared handler map taken at construction, so handlers added to the
     * shared map later are not seen by this worker.
     */
    var taskHandlers: HashMap<String, SocketTaskHandler>? = HashMap(RCManagerListener.Holder.instance.socketTaskHandlers)

    init {
        // forceNew gives each worker its own manager instead of sharing one for the same URL, and
        // the token travels in the connection query string.
        val options = IO.Options().apply {
            forceNew = true
            reconnection = true
            query = "token=$token"
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(AppParamInterceptror())
            val client = builder.build()
            callFactory = client
            webSocketFactory = client
        }
        // The system property "live.server" points the socket at the server stand-in.
        socket = IO.socket(System.getProperty("live.server") ?: "https://chat.example", options)
        WebSocketEventCenter.workerRelay.accept(this)
        // Logout (cameraStateRelay) or the app going to the background disconnects the socket
        // unless this worker is closed. Both subscriptions are disposed once it is closed.
        disposables.add(EventCenter.cameraStateRelay.mergeWith(EventCenter.foregroundRelay.filter { !it }).subscribe(FunctionConsumer({
            if (!closed) {
               socket?.disconnect()
            }
        }, 18), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        disposables.add(EventCenter.sessionRelay.subscribe(FunctionConsumer({
            LogUtil.getInstance().debug("SocketWorker", "onAppBecomeActive connect")
            connectIfNeeded()
        }, 19), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        // Listeners are attached before connect runs below so no early event is missed.
        // connect_error gets two listeners.
        socket!!.on("responseEvent", SocketEventListener(this, 0))
        socket!!.on("messageEvent", SocketEventListener(this, 1))
        socket!!.on("connect", SocketEventLogger.connectLogListener)
        socket!!.on("connecting", SocketEventLogger.connectingLogListener)
        socket!!.on("disconnect", SocketEventLogger.disconnectLogListener)
        // socket.io-client 2 reports a connect timeout as connect_error "timeout" (no connect_timeout event).
        socket!!.on("connect_error", SocketEventListener(this, 2))
        socket!!.on("connect_error", SocketEventLogger.connectErrorLogListener) // socket连接错误
        socket!!.on("connect_error", SocketEventLogger.reconnectErrorLogListener)
        LogUtil.getInstance().debug("SocketWorker", "长连接初始化")
        socket!!.connect()
    }

    /**
     * Each call uses up one of the maxReconnects attempts and calls connect directly; the first
     * attempt (count 0) logs as connecting, and later ones log their count.
     */
    fun reconnect() {
        if (reconnectCount >= maxReconnects) {
            LogUtil.getInstance().debug("SocketWorker", "长连接连接超时")
            return
        }
        if (reconnectCount > 0) {
            LogUtil.getInstance().debug("SocketWorker", "reconnect $reconnectCount")
        } else {
            LogUtil.getInstance().debug("SocketWorker", "长连接连接中")
        }
        LogUtil.getInstance().debug("SocketWorker", "长连接重连中")
        reconnectCount++
        socket!!.connect()
    }

    fun connectIfNeeded() {
        if (closed) {
            return
        }
        if (!socket!!.connected()) {
            System.out.print("SocketWorker : connectIfNeed")
            // Resetting the count gives every session event a fresh budget of three attempts, even
            // after an earlier run has used them all.
            reconnectCount = 0;
            reconnect();
        }
    }


    /**
     * Filters the message by code, records timing per commandId in SocketEventManager, then hands
     * the data to the handler found under the command name.
     */
    fun handleMessage(message: JSONObject) {
        if (closed) return
        try {
            // JSONObject.get throws for a missing code, so the catch below lets messages without a
            // code continue; any present code other than the string "200" returns, so a numeric
            // 200 is dropped too.
            val codeObj = message["code"] ?: return
            if (codeObj !=  "200") return
        } catch (e: Exception) {
            LogUtil.getInstance().debug("SocketWorker", "本条命令没有code字段")
        }
        // getString throws for a missing command or commandId, and that exception is not caught
        // here.
        val key = message.getString("command")
        val handler = taskHandlers!![key]
        LogUtil.getInstance().debug("SocketWorker", "收到长连接消息，key：$key")
        val commandId = message.getString("commandId")
        val event = SocketEvent(commandId, key, "socket-io")
        // The first message for a commandId creates a wrapper holding it as lastEvent; later ones
        // get tmDelta against the wrapper's firstEvent when that is set, so tm 1250 minus 1000
        // gives 250.
        val existingWrapper = SocketEventManager.wrappers[commandId]
        if (existingWrapper == null) {
            val wrapper = SocketEventManager.SocketEventWrapper()
            wrapper.lastEvent = event
            SocketEventManager.wrappers[commandId] = wrapper
            SocketEventManager.reportEvent(event)
        } else {
            val first = existingWrapper.firstEvent
            if (first != null) {
                event.tmDelta = event.tm - first.tm
            }
            SocketEventManager.reportEvent(event)
        }
        if (handler != null) {
            val msgId = message.optString("commandId")
            // A message without data ends here, even though a handler was found.
            val data = message.optJSONObject("data") ?: return
            handler.handleTask(key, data, msgId)
            LogUtil.getInstance().debug("SocketWorker", "长连接消息：$data")
        } else {
            LogUtil.getInstance().debug("SocketWorker", "当前命令无法处理")
        }
    }
}
