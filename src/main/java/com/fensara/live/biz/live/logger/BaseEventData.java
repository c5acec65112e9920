/*
 * Base for logged event payloads: the constructor records the live room's current channel id, and
 * every subclass inherits it. Callers can overwrite it later through the setter.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.LiveRoomManager;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@KeepNotProguard
public class BaseEventData {
    public static final int $stable = 8;
    @Nullable
    private String channelId;

    public BaseEventData() {
        // Read once here, so a later channel change does not update an event that is already
        // built.
        this.channelId = LiveRoomManager.instance.currentChannelId;
    }

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }
}
