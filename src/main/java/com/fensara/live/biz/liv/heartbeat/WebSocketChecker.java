/*
 * Checks the shared WebSocketService connection on the main thread. When checkTask runs and finds
 * the socket down, it starts a reconnect and schedules reconnectTask 20 seconds later.
 * reconnectTask re-reads the state and logs success or failure along with RCManager's connection
 * state. lastConnected holds whatever state the latest task saw. firstCheck limits the
 * connect-time stamp to the first run.
 */
package com.fensara.live.biz.liv.heartbeat;

import android.os.Handler;
import android.os.Looper;

import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.biz.im.RCManager;
import com.fensara.live.network.socket.WebSocketService;
import com.fensara.live.utils.logger.ClientEventLog;
import com.fensara.live.utils.logger.LogType;

public class WebSocketChecker {
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean running = true;

    public boolean lastConnected;
    public boolean firstCheck = true;

    public boolean reconnectFailed;

    // Seen connected at the last heartbeat check, and a reconnect started by that check
    public boolean wasConnected;
    public boolean isReconnecting;

    public Runnable checkTask = new Runnable() {
        @Override
        public final void run() {
            WebSocketService service = WebSocketService.Companion.getInstance();
            boolean connected = service.isConnected();
            if (!connected) {
                service.createConnection();
                // Dropping any pending reconnectTask before posting leaves only one follow-up
                // check, timed 20000 ms after the latest reconnect attempt.
                handler.removeCallbacks(reconnectTask);
                handler.postDelayed(reconnectTask, 20000);
            } else {
                // firstCheck is cleared after the first run even when that run found the socket
                // down. In that case a later check that finds it up never stamps the time here.
                if (firstCheck){
                    service.setLastConnectTime(System.currentTimeMillis());
                }
            }
            firstCheck = false;
            lastConnected = connected;
        }

    };

    public Runnable reconnectTask = new Runnable() {
        @Override
        public final void run() {
            boolean connected = WebSocketService.Companion.getInstance().isConnected();
            lastConnected = connected;
            if (connected) {
                ClientEventLog log = new ClientEventLog("io_socket_recon_success", String.valueOf(false));
                log.setExtData1(String.valueOf(RCManager.getInstance().isConnected()));
                StatHelper.getInstance().log(LogType.ClientEvent, log);
            } else {
                ClientEventLog log = new ClientEventLog("io_socket_recon_failed", String.valueOf(false));
                log.setExtData1(String.valueOf(RCManager.getInstance().isConnected()));
                StatHelper.getInstance().log(LogType.ClientEvent, log);
                WebSocketChecker.this.reconnectFailed = true;
            }
        }
    };



}
