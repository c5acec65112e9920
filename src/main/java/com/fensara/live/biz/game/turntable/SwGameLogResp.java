/*
 * Describes one turntable round: its stage string, id, time left in the current stage, total
 * reward pool, a version number, all players, the current user's own entry, the bet entries and
 * the winner's user id. Players and bets are nested SwPlayerInfoResp and SwGameFlowResp objects,
 * and every field may be null.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 1)
public final class SwGameLogResp {
    public static final int $stable = 8;
    /**
     * 目前阶段
     */
    @Nullable
    private String stage;
    @Nullable
    private Long gameLogId;
    /**
     * 当前阶段剩余时间 毫秒
     */
    @Nullable
    private Long remainMillis;
    /**
     * 奖励池总金额
     */
    @Nullable
    private Long rewardPool;
    @Nullable
    private Long version;
    @Nullable
    private List<SwPlayerInfoResp> playerInfoList;
    /**
     * 我的信息
     */
    @Nullable
    private SwPlayerInfoResp myPlayerInfo;
    @Nullable
    private List<SwGameFlowResp> flowList;
    /**
     * 中奖用户ID
     */
    @Nullable
    private Long winnerUserId;

    @Nullable
    public final List<SwGameFlowResp> getFlowList() {
        return this.flowList;
    }

    @Nullable
    public final Long getGameLogId() {
        return this.gameLogId;
    }

    @Nullable
    public final SwPlayerInfoResp getMyPlayerInfo() {
        return this.myPlayerInfo;
    }

    @Nullable
    public final List<SwPlayerInfoResp> getPlayerInfoList() {
        return this.playerInfoList;
    }

    @Nullable
    public final Long getRemainMillis() {
        return this.remainMillis;
    }

    @Nullable
    public final Long getRewardPool() {
        return this.rewardPool;
    }

    /**
     * Raw text, not a TurntableState, so matching it against an enum constant means comparing it
     * with that constant's getType value.
     */
    @Nullable
    public final String getStage() {
        return this.stage;
    }

    @Nullable
    public final Long getVersion() {
        return this.version;
    }

    @Nullable
    public final Long getWinnerUserId() {
        // Null when the response names no winner.
        return this.winnerUserId;
    }
}
