/*
 * Describes one gift-sending request: an amount, a gift code, sender and receiver ids, channel
 * ids, a source code and combo fields (id, state, step, last count and last combo time). Unlike
 * the other holders here, the class and its accessors are not final, so a subclass may extend them
 * or override them. toString prints most fields through the getters for logging.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public class SendGiftReq {
    public static final int $stable = 8;
    @NotNull
    public static final SendGiftReq.Companion Companion = new SendGiftReq.Companion();
    /**
     * SOURCE_SPONTANEOUS and SOURCE_ASK are int codes for source, which is a nullable Integer and
     * so reads null on a fresh instance rather than either code.
     */
    public static final int SOURCE_ASK = 1;
    public static final int SOURCE_SPONTANEOUS = 0;
    /**
     * amount, step, lastCount and lastComboTime are primitive longs starting at 0, and comboState
     * is a boolean starting false.
     */
    private long amount;
    @Nullable
    private String callChannelName;
    @Nullable
    private String channelId;
    @Nullable
    private String comboId;
    private boolean comboState;
    /**
     * fromUserId starts as an empty string and toUserId as the literal text "0L", not null, so a
     * check for an unset id has to compare against these values.
     */
    @Nullable
    private String fromUserId = "";
    @Nullable
    private String giftCode;
    private long lastComboTime;
    private long lastCount;
    @Nullable
    private Integer source;
    private long step;
    @Nullable
    private String toUserId = "0L";

    public long getAmount() {
        return this.amount;
    }

    @Nullable
    public String getCallChannelName() {
        return this.callChannelName;
    }

    @Nullable
    public String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public String getComboId() {
        return this.comboId;
    }

    public boolean getComboState() {
        return this.comboState;
    }

    @Nullable
    public String getFromUserId() {
        return this.fromUserId;
    }

    @Nullable
    public String getGiftCode() {
        return this.giftCode;
    }

    public long getLastComboTime() {
        return this.lastComboTime;
    }

    public long getLastCount() {
        return this.lastCount;
    }

    @Nullable
    public Integer getSource() {
        return this.source;
    }

    public long getStep() {
        return this.step;
    }

    @Nullable
    public String getToUserId() {
        return this.toUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCallChannelName(@Nullable String callChannelName) {
        this.callChannelName = callChannelName;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setComboId(@Nullable String comboId) {
        this.comboId = comboId;
    }

    public void setComboState(boolean comboState) {
        this.comboState = comboState;
    }

    public void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGiftCode(@Nullable String giftCode) {
        this.giftCode = giftCode;
    }

    public void setLastComboTime(long lastComboTime) {
        this.lastComboTime = lastComboTime;
    }

    public void setLastCount(long lastCount) {
        this.lastCount = lastCount;
    }

    public void setSource(@Nullable Integer source) {
        this.source = source;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public void setToUserId(@Nullable String toUserId) {
        this.toUserId = toUserId;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed label is SendGiftReg, and callChannelName, source and step are not printed;
        // values come from the getters, so a subclass that overrides them changes the output.
        return "SendGiftReg(amount=" + getAmount() +
                ", channelId=" + getChannelId() +
                ", comboId=" + getComboId() +
                ", comboState=" + getComboState() +
                ", fromUserId=" + getFromUserId() +
                ", giftCode=" + getGiftCode() +
                ", lastCount=" + getLastCount() +
                ", toUserId=" + getToUserId() +
                ", lastComboTime=" + getLastComboTime() + ')';
    }

    public SendGiftReq() {
    }

    /**
     * Empty nested holder; the SOURCE_ constants are read from SendGiftReq directly.
     */
    public static final class Companion {
    }
}
