/*
 * Outcome codes read through getCode: only Successful is 0, and the other outcomes are negative,
 * from -1 for Error to -4 for LimitError.
 */
package com.fensara.live.dialogs.activity_banner;

public enum ResultCode {
    Successful(0), Error(-1), Null(-2), Loading(-3), LimitError(-4);

    /** Successful, as some callers spell it. */
    public static final ResultCode Success = Successful;

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
