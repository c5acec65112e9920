/*
 * Wraps one draw-prize entry of a message list, holding its content as a nullable LiveDrawPrizeMsg
 * read and replaced through a getter and setter.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveDrawPrizeMessage {
    public static final int $stable = 8;
    @Nullable
    private LiveDrawPrizeMsg contentObj;

    @Nullable
    public final LiveDrawPrizeMsg getContentObj() {
        return this.contentObj;
    }

    public final void setContentObj(@Nullable LiveDrawPrizeMsg contentObj) {
        this.contentObj = contentObj;
    }
}
