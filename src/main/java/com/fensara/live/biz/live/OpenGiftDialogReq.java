/*
 * Carries a single int, selectIndex, for a request to open a gift dialog. It starts at 0, and the
 * setter stores any int, negatives included, without a range check.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class OpenGiftDialogReq {
    public static final int $stable = 8;
    private int selectIndex;

    public final int getSelectIndex() {
        return this.selectIndex;
    }

    public final void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
