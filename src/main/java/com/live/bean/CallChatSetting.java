/*
 * Holds a nullable audience type and a call-chat switch, and defines the two audience type codes,
 * 1 for unlimited and 2 for fans.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallChatSetting {
    public static final int $stable = 8;

    /**
     * Companion has no members, so the type codes are reached on CallChatSetting itself, as
     * CallChatSetting.TYPE_FANS.
     */
    public static final @NotNull Companion Companion = new Companion();

    private @Nullable Integer audienceType;
    private @Nullable Boolean callChatOpen;

    public CallChatSetting(@Nullable Integer audienceType, @Nullable Boolean callChatOpen) {
        this.audienceType = audienceType;
        this.callChatOpen = callChatOpen;
    }

    /**
     * Compare getAudienceType against these codes; a null audience type matches neither, and any
     * other number has no named meaning here.
     */
    public static final int TYPE_UNLIMITED = 1;

    public static final int TYPE_FANS = 2;

    public final @Nullable Integer getAudienceType() {
        return audienceType;
    }

    public final @Nullable Boolean getCallChatOpen() {
        return callChatOpen;
    }

    public final void setAudienceType(@Nullable Integer audienceType) {
        this.audienceType = audienceType;
    }

    public final void setCallChatOpen(@Nullable Boolean callChatOpen) {
        this.callChatOpen = callChatOpen;
    }

    public static final class Companion {
    }
}
