/*
 * Summary of one live session: call count and seconds, coin income, gift value, follows, gift
 * senders, live seconds and total audience. It exposes both raw getters and display strings.
 * Durations pass through formatTime, and the coin and gift amounts go through
 * ExtendFunctionKt.formatAmount with false. The class is Serializable, so its field set is part of any
 * serialized form.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.utils.ExtendFunctionKt;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomBill implements Serializable {
    public static final int $stable = 8;
    /**
     * Primitive counters default to 0 and can never be null, unlike the boxed fields below.
     */
    private int callCount;
    private int callSeconds;
    private long coinIncome;

    @Nullable
    private Integer followAmount;
    private long gift;

    /**
     * The only boxed numeric field the constructor leaves null.
     */
    @Nullable
    private Long giftUserNum;

    @Nullable
    private Integer liveSeconds;

    @Nullable
    private Integer totalAudience;

    /**
     * followAmount, liveSeconds and totalAudience start at 0, so they read null only after a
     * setter passes null.
     */
    public LiveRoomBill() {
        Integer num = 0;
        this.followAmount = num;
        this.liveSeconds = num;
        this.totalAudience = num;
    }

    /**
     * Splits seconds into hours, minutes and seconds without zero padding or an hours cap, and
     * treats null as 0. For example, 3725 gives 3725/3600=1, 3725/60=62 then 62%60=2, and
     * 3725%60=5, so the result is "1:2:5". 90000 gives "25:0:0", and null gives "0:0:0".
     */
    private final String formatTime(Integer seconds) {
        return ((seconds != null ? seconds.intValue() : 0) / 3600) + ":" + (((seconds != null ? seconds.intValue() : 0) / 60) % 60) + ":" + ((seconds != null ? seconds.intValue() : 0) % 60);
    }

    public final int getCallCount() {
        return this.callCount;
    }

    public final int getCallSeconds() {
        return this.callSeconds;
    }

    public final long getCoinIncome() {
        return this.coinIncome;
    }

    @Nullable
    public final Integer getFollowAmount() {
        return this.followAmount;
    }

    public final long getGift() {
        return this.gift;
    }

    @Nullable
    public final Long getGiftUserNum() {
        return this.giftUserNum;
    }

    @NotNull
    public final String getIncomeCharm() {
        // Formats the raw gift value by passing it with false to ExtendFunctionKt.formatAmount, so the
        // result follows that function's rules.
        return ExtendFunctionKt.formatAmount(this.gift, false);
    }

    @NotNull
    public final String getIncomeCoins() {
        return ExtendFunctionKt.formatAmount(this.coinIncome, false);
    }

    @NotNull
    public final String getLiveDuration() {
        // Null liveSeconds renders as "0:0:0" rather than failing.
        return formatTime(this.liveSeconds);
    }

    @Nullable
    public final Integer getLiveSeconds() {
        return this.liveSeconds;
    }

    @NotNull
    public final String getTalkTime() {
        // Boxes the primitive callSeconds so it shares formatTime with the nullable liveSeconds.
        return formatTime(Integer.valueOf(this.callSeconds));
    }

    @Nullable
    public final Integer getTotalAudience() {
        return this.totalAudience;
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

    public final void setGiftUserNum(@Nullable Long giftUserNum) {
        this.giftUserNum = giftUserNum;
    }

    public final void setLiveSeconds(@Nullable Integer liveSeconds) {
        this.liveSeconds = liveSeconds;
    }

    public final void setTotalAudience(@Nullable Integer totalAudience) {
        this.totalAudience = totalAudience;
    }

}
