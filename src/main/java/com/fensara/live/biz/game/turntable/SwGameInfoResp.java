/*
 * Carries the state of a turntable game for a channel: whether super winner is enabled, the
 * channel and user ids, the entrance fee, the add-bet amount choices and the current round as a
 * SwGameLogResp. Every field is nullable and can only be read from outside.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 1)
public final class SwGameInfoResp {
    public static final int $stable = 8;
    // 是否支持超级庄家
    @Nullable
    private Boolean enableSuperWinner;
    @Nullable
    private String channelId;
    @Nullable
    private Long userId;
    @Nullable
    private SwGameLogResp gameLog;
    @Nullable
    private List<Long> addBetAmountList;
    @Nullable
    private Long entranceFee;

    @Nullable
    public final List<Long> getAddBetAmountList() {
        return this.addBetAmountList;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    /**
     * Returns a boxed Boolean, so null must be treated as neither true nor false before it is used
     * in a condition.
     */
    @Nullable
    public final Boolean getEnableSuperWinner() {
        return this.enableSuperWinner;
    }

    @Nullable
    public final Long getEntranceFee() {
        return this.entranceFee;
    }

    @Nullable
    public final SwGameLogResp getGameLog() {
        return this.gameLog;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }
}
