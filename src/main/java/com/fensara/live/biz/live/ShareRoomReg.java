/*
 * Carries a single nullable channel identifier with a getter, a setter and a toString that prints
 * it inside "ShareRoomReg(...)".
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public class ShareRoomReg {
    public static final int $stable = 8;
    @Nullable
    private String channelId;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("ShareRoomReg(channelId=");
        sb.append(this.channelId);
        sb.append(')');
        return sb.toString();
    }
}
