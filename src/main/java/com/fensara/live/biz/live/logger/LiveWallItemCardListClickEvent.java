/*
 * Click event for a card list that records the clicked channel id and the current tag.
 * BaseEventData separately captures the room's current channel id, so the two channel ids can
 * differ.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveWallItemCardListClickEvent extends BaseEventData {
    public static final int $stable = 0;
    @Nullable
    private final String clickChannelId;
    @Nullable
    private final String curretTag;

    /**
     * The parameter is spelled currentTag, but the field and getter keep the spelling curretTag.
     */
    public LiveWallItemCardListClickEvent(@Nullable String clickChannelId, @Nullable String currentTag) {
        this.clickChannelId = clickChannelId;
        this.curretTag = currentTag;
    }

    @Nullable
    public final String getClickChannelId() {
        return this.clickChannelId;
    }

    @Nullable
    public final String getCurretTag() {
        return this.curretTag;
    }
}
