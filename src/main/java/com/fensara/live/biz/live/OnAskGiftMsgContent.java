/*
 * Content of a gift request message: the GiftItemBean asked for, an amount, tip and button texts,
 * an id, channel and type strings, and a customer type. amount starts at 1 and customerType at 0,
 * and every other field starts null. All fields are nullable and set without checks.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.bean.GiftItemBean;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class OnAskGiftMsgContent {
    public static final int $stable = 8;

    @Nullable
    private String button;

    @Nullable
    private String callChannelName;

    /**
     * May be null even while amount keeps its default of 1, so callers check the gift before using
     * the amount.
     */
    @Nullable
    private GiftItemBean gift;

    @Nullable
    private Long id;

    @Nullable
    private String tip;

    /**
     * Kept as a raw string; nothing here limits triggerType or itemType to known values.
     */
    @Nullable
    private String triggerType;

    @Nullable
    private String itemType;

    /**
     * The default of 1 means a message without an amount asks for one item. Calling
     * setAmount(null) removes that default, so unboxing must check for null.
     */
    @Nullable
    private Long amount = 1L;

    /**
     * Starts at 0, so a value sent as 0 can't be told apart from the default.
     */
    @Nullable
    private Integer customerType = 0;

    @Nullable
    public final Long getAmount() {
        return this.amount;
    }

    @Nullable
    public final String getButton() {
        return this.button;
    }

    @Nullable
    public final String getCallChannelName() {
        return this.callChannelName;
    }

    @Nullable
    public final Integer getCustomerType() {
        return this.customerType;
    }

    @Nullable
    public final GiftItemBean getGift() {
        return this.gift;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final String getItemType() {
        return this.itemType;
    }

    @Nullable
    public final String getTip() {
        return this.tip;
    }

    @Nullable
    public final String getTriggerType() {
        return this.triggerType;
    }

    public final void setAmount(@Nullable Long amount) {
        this.amount = amount;
    }

    public final void setButton(@Nullable String button) {
        this.button = button;
    }

    public final void setCallChannelName(@Nullable String callChannelName) {
        this.callChannelName = callChannelName;
    }

    public final void setCustomerType(@Nullable Integer customerType) {
        this.customerType = customerType;
    }

    public final void setGift(@Nullable GiftItemBean giftItemBean) {
        this.gift = giftItemBean;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    public final void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    public final void setTip(@Nullable String tip) {
        this.tip = tip;
    }

    public final void setTriggerType(@Nullable String triggerType) {
        this.triggerType = triggerType;
    }
}
