/*
 * Adds combo gift counters to the fields of BaseLiveGiftCallMessageExtra: a combo id, amounts,
 * counts and an end flag. All of them are stored exactly as given, with no derived values.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 消息 扩展信息
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomChatMessageExtra extends BaseLiveGiftCallMessageExtra {
    /**
     * comboId starts as an empty string rather than null, so an unset id reads as empty unless
     * setComboId(null) is called.
     */
    @Nullable
    private String comboId = "";
    /**
     * These four ints default to 0 and are not checked against one another; comboTotalAmount is
     * not computed here from amount and lastCount.
     */
    private int amount;
    private int lastCount;
    private int comboFrom;
    private int comboTotalAmount;
    @Nullable
    private Boolean comboEnd = false; //本次连送是否结束

    public final int getAmount() {
        return amount;
    }

    @Nullable
    public final Boolean getComboEnd() {
        return comboEnd;
    }

    public final int getComboFrom() {
        return comboFrom;
    }

    @Nullable
    public final String getComboId() {
        return comboId;
    }

    public final int getComboTotalAmount() {
        return comboTotalAmount;
    }

    public final int getLastCount() {
        return lastCount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public final void setComboEnd(@Nullable Boolean comboEnd) {
        this.comboEnd = comboEnd;
    }

    public final void setComboFrom(int comboFrom) {
        this.comboFrom = comboFrom;
    }

    public final void setComboId(@Nullable String comboId) {
        this.comboId = comboId;
    }

    public final void setComboTotalAmount(int comboTotalAmount) {
        this.comboTotalAmount = comboTotalAmount;
    }

    public final void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }
}
