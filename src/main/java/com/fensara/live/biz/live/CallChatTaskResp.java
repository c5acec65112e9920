/*
 * Read-only reply for a call-chat task: counts of accepted and refused users, remaining time,
 * rewards, and the seconds a call must last to count as valid. There are only getters and no
 * constructor, so every value stays null unless it is set from outside the class's methods.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallChatTaskResp {
    public static final int $stable = 8;

    /**
     * 当前通话记录中已接受人数
     */
    @Nullable
    private Integer curAcceptUserCount;

    /**
     * 当前通话记录中已拒绝人数
     */
    @Nullable
    private Integer curRefuseUserCount;

    /**
     * 累计已拒绝人数
     */
    @Nullable
    private Integer refuseUserCount;

    /**
     * 剩余时长
     */
    @Nullable
    private Long remainTime;

    /**
     * Reward entries for the task. A null list and an empty list are distinct here, so callers
     * must check for null before iterating.
     */
    @Nullable
    private List<RewardInfo> rewardInfoList;

    /**
     * 每次有效通话的时长，单位秒
     */
    @Nullable
    private Integer validCallDurationSec;

    @Nullable
    public final Integer getCurAcceptUserCount() {
        return this.curAcceptUserCount;
    }

    @Nullable
    public final Integer getCurRefuseUserCount() {
        return this.curRefuseUserCount;
    }

    @Nullable
    public final Integer getRefuseUserCount() {
        return this.refuseUserCount;
    }

    @Nullable
    public final Long getRemainTime() {
        return this.remainTime;
    }

    @Nullable
    public final List<RewardInfo> getRewardInfoList() {
        return this.rewardInfoList;
    }

    @Nullable
    public final Integer getValidCallDurationSec() {
        return this.validCallDurationSec;
    }
}
