/*
 * Singleton log forwarder: getInstance returns the StatHelper that Holder creates when first
 * touched, and log passes its type and payload unchanged to LogServer.instance.report.
 */
package com.fensara.live.app.stat;

import com.fensara.live.utils.logger.LogServer;
import com.fensara.live.utils.logger.LogType;

public class StatHelper {
    public static class Holder {
        public static StatHelper instance = new StatHelper();
    }


    public static final StatHelper instance = Holder.instance;

    public static final StatHelper getInstance() {
        return Holder.instance;
    }

    public static StatHelper instance() {
        return Holder.instance;
    }

    public final void log(LogType logType, Object obj) {
        LogServer.instance.report(logType, obj);
    }

    public final void logEvent(LogType logType, Object obj) {
        log(logType, obj);
    }

    public final void report(LogType logType, Object obj) {
        log(logType, obj);
    }

    public final void onEvent(LogType logType, Object obj) {
        log(logType, obj);
    }

}
