/*
 * Holds one entry in a ranked list: an avatar, a credit value, a nickname, a ranking kept as text,
 * and a user id, all nullable and all null after the no-argument constructor. ReachInfo carries a
 * list of these, and values pass through the accessors unchanged.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class ReachPendantInfo {
    public static final int $stable = 8;
    @Nullable
    private String avatar;
    /**
     * credit is a boxed Long, so readers must check for null before unboxing it into a long.
     */
    @Nullable
    private Long credit;
    @Nullable
    private String nickname;
    /**
     * The ranking is a String rather than a number, so it can be shown as given but cannot be
     * sorted or compared numerically without parsing it first.
     */
    @Nullable
    private String rankingStr;
    @Nullable
    private String userId;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final Long getCredit() {
        return this.credit;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getRankingStr() {
        return this.rankingStr;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setCredit(@Nullable Long credit) {
        this.credit = credit;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setRankingStr(@Nullable String rankingStr) {
        this.rankingStr = rankingStr;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public ReachPendantInfo() {
    }
}
