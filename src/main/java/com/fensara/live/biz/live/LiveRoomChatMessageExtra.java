/*
 * Holds the combo and amount data of a chat message on top of the fields inherited from
 * BaseLiveGiftCallMessageExtra. Counts are primitive ints that start at 0, while the combo-end
 * flag and combo id are nullable boxed values with non-null defaults.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomChatMessageExtra extends BaseLiveGiftCallMessageExtra {
    public static final int $stable = 8;
    /**
     * Primitive int that reads 0 until set; no setter checks ranges, so negative values are stored
     * as given.
     */
    private int amount;
    /**
     * Boxed Boolean defaulting to false. setComboEnd(null) stores null, and unboxing it then
     * throws NullPointerException.
     */
    @Nullable
    private Boolean comboEnd = false;
    private int comboFrom;
    /**
     * Starts as "" so an unset combo id is empty rather than null, though the setter accepts null.
     */
    @Nullable
    private String comboId = "";
    private int comboTotalAmount;
    private int lastCount;

    public final int getAmount() {
        return this.amount;
    }

    @Nullable
    public final Boolean getComboEnd() {
        return this.comboEnd;
    }

    public final int getComboFrom() {
        return this.comboFrom;
    }

    @Nullable
    public final String getComboId() {
        return this.comboId;
    }

    public final int getComboTotalAmount() {
        return this.comboTotalAmount;
    }

    public final int getLastCount() {
        return this.lastCount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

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

    /**
     * Declared after the other accessors, but it is an ordinary int field, defaulting to 0 and set
     * independently of comboTotalAmount.
     */
    private int comboSingleTotalAmount;

    public final int getComboSingleTotalAmount() {
        return this.comboSingleTotalAmount;
    }

    public final void setComboSingleTotalAmount(int value) {
        this.comboSingleTotalAmount = value;
    }
}
