/*
 * Holds a name and a value, both strings that start empty; GiftTabResp keeps a list of these under
 * tags.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * GiftTab：礼物页签分类数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftTab {
    public static final int $stable = 8;
    @Nullable
    private String name = "";
    /**
     * A String here, unlike GiftType's Integer value, so the two kinds of entry cannot share the
     * same comparison code directly.
     */
    @Nullable
    private String value = "";

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }
}
