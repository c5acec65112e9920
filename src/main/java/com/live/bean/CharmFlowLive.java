/*
 * Earnings of one live session: channel id, create and close times, duration, income, leave count
 * and leave duration, mode and a list of supporter entries. Every field is nullable and mutable
 * through its setter. Only supportList starts non-null, as an empty ArrayList, so a new object can
 * be iterated without a null check until setSupportList is given null.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 直播收益
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowLive {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    /**
     * closeTime, createTime and duration are separate Longs; nothing here computes duration from
     * the two times or checks that they agree.
     */
    @Nullable
    private Long closeTime;

    @Nullable
    private Long createTime;

    @Nullable
    private Long duration;

    @Nullable
    private Long income;

    /**
     * leaveCount is a String, unlike the Long duration fields, so parse it before doing any
     * arithmetic with it.
     */
    @Nullable
    private String leaveCount;

    @Nullable
    private Long leaveDuration;

    @Nullable
    private String mode;

    /**
     * Holds CharmFlowLiveSupport entries; the class never sorts or filters them.
     */
    @Nullable
    private List<CharmFlowLiveSupport> supportList =  new ArrayList<>();

    public final @Nullable String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final @Nullable Long getCloseTime() {
        return this.closeTime;
    }

    public final void setCloseTime(@Nullable Long closeTime) {
        this.closeTime = closeTime;
    }

    public final @Nullable Long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@Nullable Long createTime) {
        this.createTime = createTime;
    }

    public final @Nullable Long getDuration() {
        return this.duration;
    }

    public final void setDuration(@Nullable Long duration) {
        this.duration = duration;
    }

    public final @Nullable Long getIncome() {
        return this.income;
    }

    public final void setIncome(@Nullable Long income) {
        this.income = income;
    }

    public final @Nullable String getLeaveCount() {
        return this.leaveCount;
    }

    public final void setLeaveCount(@Nullable String leaveCount) {
        this.leaveCount = leaveCount;
    }

    public final @Nullable Long getLeaveDuration() {
        return this.leaveDuration;
    }

    public final void setLeaveDuration(@Nullable Long leaveDuration) {
        this.leaveDuration = leaveDuration;
    }

    public final @Nullable String getMode() {
        return this.mode;
    }

    public final void setMode(@Nullable String mode) {
        this.mode = mode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also show up in
     * this object.
     */
    public final @Nullable List<CharmFlowLiveSupport> getSupportList() {
        return this.supportList;
    }

    /**
     * Replaces the whole list by reference and accepts null, which ends the empty-list default.
     */
    public final void setSupportList(@Nullable List<CharmFlowLiveSupport> supportList) {
        this.supportList = supportList;
    }
}
