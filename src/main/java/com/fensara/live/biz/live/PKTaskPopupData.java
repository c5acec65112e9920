/*
 * Bundles what one task popup shows: the task info, its list of rewards and an optional completion
 * tip. All three are nullable.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.liv.usercenter.user_task.TaskCompleteTip;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PKTaskPopupData {
    @Nullable
    private List<PKTaskCommonReward> rewardList;
    @Nullable
    private TaskCompleteTip taskCompleteTip;
    @Nullable
    private PKTaskInfo taskInfo;

    @Nullable
    public final List<PKTaskCommonReward> getRewardList() {
        return this.rewardList;
    }

    @Nullable
    public final TaskCompleteTip getTaskCompleteTip() {
        return this.taskCompleteTip;
    }

    @Nullable
    public final PKTaskInfo getTaskInfo() {
        return this.taskInfo;
    }

    /**
     * The completion tip is the only part with a setter, so it can be attached or replaced after
     * the rest has been filled.
     */
    public final void setTaskCompleteTip(@Nullable TaskCompleteTip taskCompleteTip) {
        this.taskCompleteTip = taskCompleteTip;
    }
}
