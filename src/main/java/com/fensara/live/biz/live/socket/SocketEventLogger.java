/*
 * Socket.IO Emitter.Listener whose behavior depends on eventType. Types 0–3 log connect,
 * connecting, connect-error and reconnect-error at error level under "Live-SocketWorker". Types
 * 4–8 log connect, connecting, disconnect, connect-error and reconnect-error at debug level under
 * "SocketWorker". Only type 0 also writes a trace log and pushes true to
 * WebSocketEventCenter.connectedSignal. The static instances are shared listeners, one per event
 * and level, so registering them creates no new objects.
 */
package com.fensara.live.biz.live.socket;

import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveTraceLog;
import com.fensara.live.biz.live.logger.TraceLogType;
import com.fensara.live.utils.LogUtil;

import io.socket.emitter.Emitter;

public final class SocketEventLogger implements Emitter.Listener {
    public static final SocketEventLogger connectErrorListener;
    public static final SocketEventLogger connectErrorLogListener;
    public static final SocketEventLogger connectListener;
    public static final SocketEventLogger connectLogListener;
    public static final SocketEventLogger connectingListener;
    public static final SocketEventLogger connectingLogListener;
    public static final SocketEventLogger disconnectLogListener;
    public static final SocketEventLogger reconnectErrorListener;
    public static final SocketEventLogger reconnectErrorLogListener;
    /**
     * Never changes after construction. Values 0 to 7 each match one case, and any other value
     * falls to the debug reconnect-error branch.
     */
    public final int eventType;

    static {
        connectListener = new SocketEventLogger(0);
        connectingListener = new SocketEventLogger(1);
        connectErrorListener = new SocketEventLogger(2);
        reconnectErrorListener = new SocketEventLogger(3);
        connectLogListener = new SocketEventLogger(4);
        connectingLogListener = new SocketEventLogger(5);
        disconnectLogListener = new SocketEventLogger(6);
        connectErrorLogListener = new SocketEventLogger(7);
        reconnectErrorLogListener = new SocketEventLogger(8);
    }

    public SocketEventLogger(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public final void call(Object[] args) {
        switch(this.eventType) {
            case 0: {
                // The null check guards only the log line; the trace log and signal below run even
                // when args is null.
                if(args != null) {
                    LogUtil.getInstance().error("Live-SocketWorker", "EVENT_CONNECT " + args);
                }
                // The trace entry always has a null message, whatever arrived in args.
                LiveLogHelper.getInstance().logTrace(TraceLogType.SocketDisconnectTotal, LiveTraceLog.withMsg(null));
                // Subscribers of connectedSignal receive true on every connect. PublishRelay does
                // not replay, so only those subscribed at that moment get it.
                WebSocketEventCenter.connectedSignal.accept(true);
                return;
            }
            case 1: {
                // Connecting and the error branches only log; they never touch connectedSignal, so
                // a failed connect sends no false.
                if(args != null) {
                    LogUtil.getInstance().error("Live-SocketWorker", "EVENT_CONNECTING " + args);
                }
                return;
            }
            case 2: {
                if(args != null) {
                    LogUtil.getInstance().error("Live-SocketWorker", "EVENT_CONNECT_ERROR " + args);
                }
                return;
            }
            case 3: {
                if(args != null) {
                    LogUtil.getInstance().error("Live-SocketWorker", "EVENT_RECONNECT_ERROR " + args);
                }
                return;
            }
            case 4: {
                if(args != null) {
                    // The debug-level listeners log and do nothing else.
                    LogUtil.getInstance().debug("SocketWorker", "EVENT_CONNECT " + args);
                }
                return;
            }
            case 5: {
                if(args != null) {
                    LogUtil.getInstance().debug("SocketWorker", "EVENT_CONNECTING " + args);
                }
                return;
            }
            case 6: {
                if(args != null) {
                    LogUtil.getInstance().debug("SocketWorker", "EVENT_DISCONNECT " + args);
                }
                return;
            }
            case 7: {
                if(args != null) {
                    LogUtil.getInstance().debug("SocketWorker", "EVENT_CONNECT_ERROR " + args);
                }
                return;
            }
            // Reached by type 8 and by any value the switch does not list.
            default: {
                if(args != null) {
                    LogUtil.getInstance().debug("SocketWorker", "EVENT_RECONNECT_ERROR " + args);
                }
            }
        }
    }
}
