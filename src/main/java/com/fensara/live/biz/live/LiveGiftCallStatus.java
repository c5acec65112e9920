/*
 * Pairs a status string with a list of gift call notices. Both are nullable and stored as given,
 * and the class gives the status text no meaning and does not check the list against it.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveGiftCallStatus {
    public static final int $stable = 8;
    @Nullable
    private List<LiveGiftCallNotice> contentObj;
    @Nullable
    private String status;

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public final List<LiveGiftCallNotice> getContentObj() {
        return this.contentObj;
    }

    public final void setContentObj(@Nullable List<LiveGiftCallNotice> contentObj) {
        this.contentObj = contentObj;
    }
}
