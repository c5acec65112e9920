/*
 * Call event payload holding the calling and called user ids, plus the channel id taken from the
 * room by BaseEventData.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class CallEventLog extends BaseEventData {
    public static final int $stable = 0;
    @Nullable
    private final String from_user_id;
    @Nullable
    private final String target_user_id;

    /**
     * Both ids may be null. They are stored as given and cannot change afterwards, while the super
     * constructor still captures the channel id.
     */
    public CallEventLog(@Nullable String fromUserId, @Nullable String targetUserId) {
        this.from_user_id = fromUserId;
        this.target_user_id = targetUserId;
    }

    @Nullable
    public final String getFrom_user_id() {
        return this.from_user_id;
    }

    @Nullable
    public final String getTarget_user_id() {
        return this.target_user_id;
    }
}
