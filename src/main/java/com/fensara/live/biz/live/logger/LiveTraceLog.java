/*
 * Base trace payload with a result code, message and optional duration; extending BaseEventData
 * adds the channel id. Static factories forward to the Companion, which builds plain instances.
 * CODE_OK is 0 and the ERROR_CODE_ constants run from -100 to -104. CallTraceLog and
 * LiveRoomOpenTraceLog add fields through the three-argument constructor.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class LiveTraceLog extends BaseEventData {
    public static final int ERROR_CODE_COMMON_FAIL = -104;
    public static final int ERROR_CODE_COMMON_INTERNAL = -100;
    public static final int ERROR_CODE_RESPONSE_MULTI = -102;
    public static final int ERROR_CODE_RESPONSE_NULL = -101;
    public static final int ERROR_CODE_SOCKET_DISCONNECT = -103;
    @NotNull
    public static final String ERROR_MSG_RESPONSE_MULTI = "at least one request failed";
    public static final int $stable = 0;
    private final int code;
    public static final int CODE_OK = 0;
    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    private final String msg;
    /**
     * Boxed, so null means no duration. The Companion factories set 0 here, except withSpend,
     * which passes its argument through.
     */
    @Nullable
    private final Long spend;

    public LiveTraceLog(int code, @Nullable String msg, @Nullable Long spend) {
        this.code = code;
        this.msg = msg;
        this.spend = spend;
    }

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    @Nullable
    public final Long getSpend() {
        return this.spend;
    }

    /**
     * withCode and create behave the same, as do withMsg with fromMessage and withSpend with
     * fromDuration. Each pair forwards to one Companion method.
     */
    @NotNull
    public static LiveTraceLog withCode(int code, @Nullable String msg) {
        return Companion.withCode(code, msg);
    }

    @NotNull
    public static LiveTraceLog create(int code, @Nullable String msg) {
        return Companion.withCode(code, msg);
    }

    @NotNull
    public static LiveTraceLog withMsg(@Nullable String msg) {
        return Companion.withMsg(msg);
    }

    @NotNull
    public static LiveTraceLog fromMessage(@Nullable String msg) {
        return Companion.withMsg(msg);
    }

    @NotNull
    public static LiveTraceLog withSpend(@Nullable Long spend) {
        return Companion.withSpend(spend);
    }

    @NotNull
    public static LiveTraceLog fromDuration(@Nullable Long spend) {
        return Companion.withSpend(spend);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Spend is fixed at 0. For example, withCode(-103, "x") yields code -103, msg "x", spend
         * 0.
         */
        @NotNull
        public final LiveTraceLog withCode(int code, @Nullable String msg) {
            return new LiveTraceLog(code, msg, 0L);
        }

        /**
         * Code 0 equals CODE_OK, so a trace built with only a message reads as success.
         */
        @NotNull
        public final LiveTraceLog withMsg(@Nullable String msg) {
            return new LiveTraceLog(0, msg, 0L);
        }

        /**
         * spend is passed as given, including null; code is 0 and msg is null.
         */
        @NotNull
        public final LiveTraceLog withSpend(@Nullable Long spend) {
            return new LiveTraceLog(0, null, spend);
        }
    }

}
