/*
 * Carries the turntable game's configuration as read from a response: join threshold, reward
 * percentages, stage durations and the entrance fee choices. Each part is a nullable object or
 * list, and only getters are exposed, so the values are filled by whatever creates or deserializes
 * the object.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 1)
public final class SwGameConfigResp {
    public static final int $stable = 8;
    /**
     * 上庄门槛配置值
     */
    @Nullable
    private JoinRequirementConfig joinRequirementConfig;
    /**
     * 奖励比例配置值
     */
    @Nullable
    private PrizeRateConfig prizeRateConfig;
    /**
     * 各个阶段的时长配置 毫秒
     */
    @Nullable
    private StageDurationConfig stageDurationConfig;
    /**
     * 入场费选项配置值
     */
    @Nullable
    private List<Long> entranceFeeList;

    /**
     * Returns the stored list itself, so changes made to it are seen by every holder of this
     * response.
     */
    @Nullable
    public final List<Long> getEntranceFeeList() {
        return this.entranceFeeList;
    }

    @Nullable
    public final JoinRequirementConfig getJoinRequirementConfig() {
        return this.joinRequirementConfig;
    }

    @Nullable
    public final PrizeRateConfig getPrizeRateConfig() {
        return this.prizeRateConfig;
    }

    @Nullable
    public final StageDurationConfig getStageDurationConfig() {
        return this.stageDurationConfig;
    }
}
