/*
 * Describes the user an item came from by avatar, nickname and user id; all three start null and
 * are set independently, so any of them may be missing.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class FromUser {
    public static final int $stable = 8;
    @Nullable
    private String avatar;
    @Nullable
    private String nickname;
    /**
     * No default and no format check, so setUserId passes an empty string and null through
     * unchanged.
     */
    @Nullable
    private String userId;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
