/*
 * Reply to a barrage send: channel id, a client identifier, a status, the text and a type, all
 * nullable.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class SendBarrageResp {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    /**
     * clientIdentifier and status have getters but no setters, so in plain Java they stay null
     * unless set by reflection. channelId, text and type can also be set by code.
     */
    @Nullable
    private String clientIdentifier;

    @Nullable
    private Integer status;

    @Nullable
    private String text;

    @Nullable
    private Integer type;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}
