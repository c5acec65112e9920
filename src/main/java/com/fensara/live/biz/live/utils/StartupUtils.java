package com.fensara.live.biz.live.utils;

import android.os.SystemClock;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveTraceLog;
import com.fensara.live.biz.live.logger.TraceLogType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Measures the startup duration from the creation of an instance until
 * {@link Companion#reportStartupTotal()} is called. The resulting value is
 * written to {@link LiveLogHelper} as a {@link TraceLogType#StartupTotal} event.
 *
 * @see Companion#reportStartupTotal()
 * @see #startTime
 */
@StabilityInferred(parameters = 0)
public final class StartupUtils {

    @Nullable
    public static StartupUtils instance;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * 启动开始计时（自开机以来的毫秒数，[SystemClock.elapsedRealtime]）
     */
    public long startTime = SystemClock.elapsedRealtime();

    /**
     * Companion holding the reporting entry point.
     */
    public static final class Companion {

        /**
         * Call to end the timing and report; clears the current instance afterwards.
         */
        public final void reportStartupTotal() {
            // Timing runs from construction of the instance; with no instance nothing is reported.
            StartupUtils timer = instance;
            if (timer != null) {
                // elapsedRealtime is unaffected by wall-clock changes; for example, a start of
                // 1000 and a report at 3500 give 2500 ms.
                long elapsed = SystemClock.elapsedRealtime() - timer.startTime;
                LiveLogHelper.getInstance()
                        .trace(TraceLogType.StartupTotal, LiveTraceLog.withSpend(elapsed));
            }
            // Always cleared, so a second call reports nothing until a new instance is set.
            instance = null;
        }
    }
}
