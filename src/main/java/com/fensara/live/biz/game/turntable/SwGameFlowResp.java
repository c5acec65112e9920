/*
 * Describes one bet entry in a turntable round: who bet, how much, when, its id and the reward
 * pool amount, all nullable. Point is the only field with a setter, so the client can attach an
 * android.graphics.Point to an entry after it arrives.
 */
package com.fensara.live.biz.game.turntable;

import android.graphics.Point;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 1)
public final class SwGameFlowResp {
    public static final int $stable = 8;
    @Nullable
    private Long betAmount;
    @Nullable
    private Long createTime;
    @Nullable
    private Long id;
    @Nullable
    private Point point;
    @Nullable
    private Long rewardPoolAmount;
    @Nullable
    private Long userId;

    @Nullable
    public final Long getBetAmount() {
        return this.betAmount;
    }

    @Nullable
    public final Long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final Point getPoint() {
        return this.point;
    }

    @Nullable
    public final Long getRewardPoolAmount() {
        return this.rewardPoolAmount;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    /**
     * Accepts null, which clears the point.
     */
    public final void setPoint(@Nullable Point point) {
        this.point = point;
    }
}
