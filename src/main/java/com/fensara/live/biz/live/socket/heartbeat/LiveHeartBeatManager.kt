/*
 * Keeps the live socket alive while a user is logged in, using two repeating timers: one emits a
 * "test" event on the socket worker every 30 seconds, the other asks a WebSocketChecker every 3
 * minutes to verify the connection and reconnect. start cancels any timers already running before
 * creating new ones, so repeated calls leave only one pair active, and stop cancels both. A single
 * shared instance is built through a holder object and exposed as instance and getInstance.
 */
package com.fensara.live.biz.live.socket.heartbeat

import com.galderen.base.FLog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.utils.LogUtil
import java.util.Timer
import java.util.TimerTask

class LiveHeartBeatManager {
    private object Holder {
        val INSTANCE = LiveHeartBeatManager()
    }

    fun start() {
        FLog.log("Live-HeartBeat", "start")
        if (pingTimer != null) {
            pingTimer!!.cancel()
            pingTimer = null
        }
        if (checkTimer != null) {
            checkTimer!!.cancel()
            checkTimer = null
        }
        pingTimer = Timer()
        // The first ping fires 30 000 ms after start and then every 30 000 ms on this timer's own
        // thread; a tick is skipped when logged out, when there is no worker, or when the worker
        // is closed.
        pingTimer!!.schedule( object: TimerTask() {  override fun run() {
                // 可发送直播心跳
                if (AccountModel.isLoggedIn()) {
                    WebSocketService.instance.worker?.let {
                        if (!it.closed) {
                            LogUtil.getInstance().info("Live-SocketWorker","emit event:test")
                            it.socket!!.emit("test")
                        }
                    }
                }
            }

        }, 30 * 1000, 30 * 1000)
        // check socket
        checkTimer = Timer()
        // The first check runs 180 000 ms after start, so a socket that drops just after start is
        // only noticed three minutes later.
        checkTimer!!.schedule( object :TimerTask() {
            override fun run() {
                FLog.log("Live-HeartBeat", "socket check ing....")
                if (AccountModel.isLoggedIn()) {
                    socketChecker.checkSocket()
                }
            }
        }, 3 * 60 * 1000, 3 * 60 * 1000)
    }

    /** Cancels both schedules; start begins them again. */
    fun stop() {
        pingTimer?.cancel()
        pingTimer = null
        checkTimer?.cancel()
        checkTimer = null
    }

    private var pingTimer: Timer? = null

    private var checkTimer: Timer? = null

    /**
     * One checker lives for the manager's lifetime, so its pending re-check state carries across
     * stop and start.
     */
    private var socketChecker = WebSocketChecker()

    companion object {
        @JvmField
        val instance: LiveHeartBeatManager = Holder.INSTANCE

        @JvmStatic
        fun getInstance() = instance
    }
}
