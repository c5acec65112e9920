/*
 * Maps the two anchor guide outcomes to result codes read through getCode: BACK gives 100 and
 * COMPLETE gives 101.
 */
package com.live.popup.anchor_guide;

public enum AnchorGuideResultCode {
    BACK(100),
    COMPLETE(101);

    private final int code;

    AnchorGuideResultCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
