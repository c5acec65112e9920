/*
 * Bundles three nullable lists: integers under batchAmount, GiftTab entries under tags and
 * GiftType entries under type.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftTabResp {
    public static final int $stable = 8;
    /**
     * Each list starts null, not empty, so callers must null-check before iterating. The getters
     * return the stored list itself, so edits made through it change this object's contents.
     */
    @Nullable
    private List<Integer> batchAmount;
    @Nullable
    private List<GiftTab> tags;
    @Nullable
    private List<GiftType> type;

    @Nullable
    public final List<Integer> getBatchAmount() {
        return this.batchAmount;
    }

    @Nullable
    public final List<GiftTab> getTags() {
        return this.tags;
    }

    @Nullable
    public final List<GiftType> getType() {
        return this.type;
    }

    public final void setBatchAmount(@Nullable List<Integer> batchAmount) {
        this.batchAmount = batchAmount;
    }

    public final void setTags(@Nullable List<GiftTab> tags) {
        this.tags = tags;
    }

    public final void setType(@Nullable List<GiftType> type) {
        this.type = type;
    }
}
