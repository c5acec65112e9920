/*
 * Measures how long opening a live room takes and reports it once as a LiveRoomOpen trace. All
 * state lives in static fields. start() records the start and clears the rest. logRoomOpen reads
 * the public timestamp fields, computes the spans, and sends a LiveRoomOpenTraceLog through
 * LiveLogHelper. The logged flag blocks repeat reports until start() runs again.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.LogUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LiveRoomOpenLogHelper {
    @NotNull
    public static final LiveRoomOpenLogHelper instance = new LiveRoomOpenLogHelper();
    /**
     * Derived inside logRoomOpen rather than set by callers; start() zeroes it.
     */
    public static long endTime = 0;
    public static boolean isRtmpRoom = false;
    public static boolean logged = false;
    public static long startTime = 0;
    /**
     * Zero means the moment was not recorded, and logRoomOpen relies on that when choosing the end
     * time.
     */
    public static long rtcReadyTime = 0;
    public static long firstFrameTime = 0;
    public static long tokenStartTime = 0;
    public static long tokenEndTime = 0;
    public static long joinRtcStartTime = 0;
    public static long joinRtcEndTime = 0;

    /**
     * Reports at most once per start() call; the durations are filled only when code is 0, success,
     * and are 0 otherwise.
     */
    public final void logRoomOpen(int code, @Nullable String msg, @Nullable String step) {
        if (logged) {
            LogUtil.getInstance().info("LiveRoomOpenLogHelper", "已经统计过了");
        } else {
            long spend = 0;
            long tokenSpend = 0;
            long clampedElapsed = 0;
            long joinRtcSpend = 0;
            if (code == 0) {
                // Take the earlier of the two ready times, falling back to whichever one was recorded
                long min = Math.min(rtcReadyTime, firstFrameTime);
                // Example: rtcReadyTime 0 and firstFrameTime 1500 give min 0, so the next check
                // picks 1500. With 1200 and 1500 the min, 1200, stands.
                endTime = min;
                if (min == 0 && firstFrameTime != 0) {
                    endTime = firstFrameTime;
                }
                if (endTime == 0 && rtcReadyTime != 0) {
                    endTime = rtcReadyTime;
                }
                // If neither ready time was recorded, endTime stays 0 and the span goes negative.
                // The check below then reports 0 instead.
                long elapsed = endTime - startTime;
                if (elapsed >= 0) {
                    clampedElapsed = elapsed;
                }
                spend = clampedElapsed;
                // These two spans are not clamped, so a start stamp without an end stamp yields a
                // negative value.
                tokenSpend = tokenEndTime - tokenStartTime;
                joinRtcSpend = joinRtcEndTime - joinRtcStartTime;
            }
            LiveLogHelper.getInstance().logTrace(TraceLogType.LiveRoomOpen, new LiveRoomOpenTraceLog(code, msg, step, Long.valueOf(spend), Long.valueOf(tokenSpend), Long.valueOf(joinRtcSpend), isRtmpRoom));
            // Set only after sending, so any further call before start() just writes the info
            // line.
            logged = true;
        }
    }

    /**
     * Must run before each room open. Without it, logged stays true and stale timestamps leak into
     * the next report.
     */
    public static void start(long startTimeMillis) {
        startTime = startTimeMillis;
        rtcReadyTime = 0;
        firstFrameTime = 0;
        tokenStartTime = 0;
        tokenEndTime = 0;
        joinRtcStartTime = 0;
        joinRtcEndTime = 0;
        endTime = 0;
        isRtmpRoom = false;
        logged = false;
    }

    @Override
    @NotNull
    public final String toString() {
        return super.toString();
    }

}
