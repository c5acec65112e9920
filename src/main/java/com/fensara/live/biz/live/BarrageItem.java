/*
 * Wraps a nullable list of LiveItemInfo entries. It has no setter or constructor, so the list
 * stays null unless something outside this class's methods fills it.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class BarrageItem {
    public static final int $stable = 8;
    @Nullable
    private List<LiveItemInfo> itemInfos;

    @Nullable
    public final List<LiveItemInfo> getItemInfos() {
        return itemInfos;
    }
}
