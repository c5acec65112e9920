/*
 * Immutable event record carrying one int btn_status, set once in the constructor.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public final class BtnStatusEventData extends BaseEventData {

    private final int btn_status;

    /**
     * No range check is done, so any int, including negatives, is stored as given.
     */
    public BtnStatusEventData(int btn_status) {
        super();
        this.btn_status = btn_status;
    }

    public final int getBtn_status() {
        return this.btn_status;
    }
}
