/*
 * Collects one bill's numbers (follows, coin and gift income, call count and seconds, live seconds
 * and total audience) and derives display strings from them. Both income strings go through
 * ExtendFunctionKt.formatAmount. Both duration strings share formatTime, which splits a second count into
 * hours, minutes and seconds. The class implements Serializable, so instances can be passed as
 * serialized objects.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.utils.ExtendFunctionKt;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomBill implements Serializable {
    /**
     * Sets the three boxed counters to 0, so a new bill reports zeros rather than null; the
     * primitive fields already default to 0.
     */
    public LiveRoomBill() {
        super();
        followAmount = 0;
        liveSeconds = 0;
        totalAudience = 0;
    }

    @Nullable
    private Integer followAmount;
    private long coinIncome;
    private long gift;
    private int callCount;
    private int callSeconds;
    /**
     * 直播时长，单位秒
     */
    @Nullable
    private Integer liveSeconds;
    /**
     * 观看总人数
     */
    @Nullable
    private Integer totalAudience;

    /**
     * Null counts as 0 seconds, and the parts are neither zero-padded nor wrapped at 24 hours:
     * 3725 gives 1:2:5, 90000 gives 25:0:0, and null gives 0:0:0.
     */
    private String formatTime(Integer time) {
        int hour = (time != null ? time : 0) / 3600;
        int minute = (time != null ? time : 0) / 60 % 60;
        int second = (time != null ? time : 0) % 60;
        return hour + ":" + minute + ":" + second;
    }

    public final int getCallCount() {
        return callCount;
    }

    public final int getCallSeconds() {
        return callSeconds;
    }

    public final long getCoinIncome() {
        return coinIncome;
    }

    @Nullable
    public final Integer getFollowAmount() {
        return followAmount;
    }

    @NotNull
    public final String getIncomeCharm() {
        // Formats gift, not coinIncome, with the flag false; getIncomeCoins formats coinIncome the
        // same way.
        return ExtendFunctionKt.formatAmount(gift, false);
    }

    @NotNull
    public final String getIncomeCoins() {
        return ExtendFunctionKt.formatAmount(coinIncome, false);
    }

    public final long getGift() {
        return gift;
    }

    @NotNull
    public final String getLiveDuration() {
        return formatTime(liveSeconds);
    }

    @Nullable
    public final Integer getLiveSeconds() {
        return liveSeconds;
    }

    /**
     * Passes the primitive callSeconds, which is boxed for formatTime, so this path never takes
     * the null branch.
     */
    @NotNull
    public final String getTalkTime() {
        return formatTime(callSeconds);
    }

    @Nullable
    public final Integer getTotalAudience() {
        return totalAudience;
    }

    public final void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public final void setCallSeconds(int callSeconds) {
        this.callSeconds = callSeconds;
    }

    public final void setCoinIncome(long coinIncome) {
        this.coinIncome = coinIncome;
    }

    public final void setFollowAmount(@Nullable Integer followAmount) {
        this.followAmount = followAmount;
    }

    public final void setGift(long gift) {
        this.gift = gift;
    }

    public final void setLiveSeconds(@Nullable Integer liveSeconds) {
        this.liveSeconds = liveSeconds;
    }

    public final void setTotalAudience(@Nullable Integer totalAudience) {
        this.totalAudience = totalAudience;
    }
}
