/*
 * Holds a nullable list of ChatMessageLatest entries. It is the inner level reached through
 * LiveMessageResp.getFloatingMessage.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveMessageInfo {
    public static final int $stable = 8;

    @Nullable
    private List<ChatMessageLatest> messageList;

    @Nullable
    public final List<ChatMessageLatest> getMessageList() {
        return this.messageList;
    }

}
