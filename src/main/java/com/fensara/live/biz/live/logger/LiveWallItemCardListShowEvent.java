/*
 * Show event for a card list that records the listed channel ids and the current tag, alongside
 * the channel id BaseEventData captures.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class LiveWallItemCardListShowEvent extends BaseEventData {
    public static final int $stable = 8;
    @Nullable
    private final String curretTag;
    @Nullable
    private final List<String> listChannels;

    /**
     * The list is taken first, then the tag. The list reference is stored, not copied, so later
     * changes by the caller show through getListChannels.
     */
    public LiveWallItemCardListShowEvent(@Nullable List<String> listChannels, @Nullable String currentTag) {
        this.listChannels = listChannels;
        this.curretTag = currentTag;
    }

    @Nullable
    public final String getCurretTag() {
        return this.curretTag;
    }

    @Nullable
    public final List<String> getListChannels() {
        return this.listChannels;
    }
}
