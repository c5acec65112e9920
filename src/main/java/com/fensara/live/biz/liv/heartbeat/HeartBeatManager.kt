/*
 * Runs two repeating background timers while a user is logged in: one sends a heartbeat request
 * every minute, the other checks the web socket connection every three minutes. startTimers
 * cancels any existing timers first, so calling it again restarts both schedules instead of
 * stacking them. When a check finds the socket down, it logs a disconnect event if a connection
 * was seen before, asks the current worker to reconnect and posts a delayed task through the
 * shared WebSocketChecker. The single instance is reached through getInstance.
 */
package com.fensara.live.biz.liv.heartbeat

import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.network.ApiService
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType
import com.uc.common.util.net.NetworkUtil
import java.util.Timer
import java.util.TimerTask

class HeartBeatManager {

    private var heartBeatTimer: Timer? = null

    private var socketCheckTimer: Timer? = null

    private var webSocketChecker = WebSocketChecker()

    fun startTimers() {
        if (heartBeatTimer != null) {
            heartBeatTimer!!.cancel()
            heartBeatTimer = null
        }
        if (socketCheckTimer != null) {
            socketCheckTimer!!.cancel()
            socketCheckTimer = null
        }
        heartBeatTimer = Timer()
        // The first heartbeat runs after 1 second and then every 60 seconds; logged-out ticks send
        // nothing.
        heartBeatTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (AccountModel.isLoggedIn()) {
                    ApiService.activeHeartBeat()
                }
            }
        }, 1000L, 60 * 1000L)

        socketCheckTimer = Timer()
        socketCheckTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (AccountModel.isLoggedIn()) {
                    val checker = webSocketChecker
                    val service = WebSocketService.instance
                    if (!service.isConnected()) {
                        if (checker.lastConnected || checker.wasConnected) {
                            // Duration is the time since the service last connected, for example
                            // 90000 ms if it connected 90 seconds ago.
                            val duration = System.currentTimeMillis() - service.lastConnectTime
                            val log = ClientEventLog("io_socket_disconnect", duration.toString())
                            log.extData2 = "" + NetworkUtil.getNetworkType()
                            log.extData3 = "" + checker.lastConnected
                            StatHelper.getInstance().log(LogType.ClientEvent, log)
                        }
                        // Clearing both flags means repeated failed checks log the disconnect only
                        // once, until a connected check sets wasConnected again.
                        checker.wasConnected = false
                        checker.isReconnecting = true
                        // 断线后重连
                        service.currentWorker!!.reconnect()
                        // Removing before posting keeps at most one reconnectTask pending, and it
                        // runs 20 seconds later.
                        checker.handler.removeCallbacks(checker.reconnectTask)
                        checker.handler.postDelayed(checker.reconnectTask, 20000L)
                        checker.lastConnected = false
                    } else {
                        checker.wasConnected = true
                    }
                }
            }
        }, 3 * 60 * 1000L, 3 * 60 * 1000L)// 3分钟检测1次
    }

    companion object {
        fun getInstance(): HeartBeatManager {
            return Holder.instance
        }
    }

    private object Holder {
        /**
         * The holder object is initialized on first access, so the instance is created when
         * getInstance is first called.
         */
        var instance = HeartBeatManager()
    }
}
