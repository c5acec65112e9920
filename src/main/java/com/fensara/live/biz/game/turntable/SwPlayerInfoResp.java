/*
 * Describes one player in a turntable round: id, nickname, avatar, whether they have joined,
 * gender code, whether they have an avatar pendant, win ratio and total bet. All values are boxed
 * and nullable, so a missing field reads as null rather than zero or false.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class SwPlayerInfoResp {
    public static final int $stable = 0;
    @Nullable
    private Long userId;
    @Nullable
    private String nickname;
    @Nullable
    private String avatar;
    /**
     * 是否已加入
     */
    @Nullable
    private Boolean joined;
    /**
     * 性别
     */
    @Nullable
    private Integer gender;
    /**
     * 是否有头像挂件
     */
    @Nullable
    private Boolean hasAvatarPendant;
    /**
     * 胜率
     */
    @Nullable
    private Float winRatio;
    /**
     * 押注
     */
    @Nullable
    private Long totalBetAmount;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final Integer getGender() {
        // An Integer code whose meaning is not defined here; null when the response has none.
        return this.gender;
    }

    @Nullable
    public final Boolean getHasAvatarPendant() {
        return this.hasAvatarPendant;
    }

    @Nullable
    public final Boolean getJoined() {
        return this.joined;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final Long getTotalBetAmount() {
        return this.totalBetAmount;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    /**
     * A Float ratio whose range nothing here fixes.
     */
    @Nullable
    public final Float getWinRatio() {
        return this.winRatio;
    }
}
