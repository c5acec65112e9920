/*
 * Holds the outcome of sending a gift: the succeeded and failed amounts, the combo and channel
 * identifiers, and an optional list of LuckyWin entries. Each field is a mutable property with a
 * matching getter and setter, and toString renders four of them into one line.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class SendGiftResp {
    public static final int $stable = 8;
    @Nullable
    private String channelId;
    @Nullable
    private String comboId;
    /**
     * failAmount and successAmount are primitive longs, so they read 0 when never set, while the
     * String and List fields read null.
     */
    private long failAmount;
    @Nullable
    private List<LuckyWin> luckWinList;
    private long successAmount;

    @Override
    @NotNull
    public String toString() {
        // The builder is seeded with the class name and comboId, then the other values are
        // appended in order; luckWinList goes through append(Object), so a null list prints as
        // "null" and a non-null list prints through its own toString.
        StringBuilder sb = new StringBuilder("SendGiftResp(comboId=").append(this.comboId).append(", failAmount=").append(this.failAmount).append(", successAmount=");
        sb.append(this.successAmount);
        sb.append(", luckWinList=");
        sb.append(this.luckWinList);
        sb.append(')');
        return sb.toString();
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getComboId() {
        return this.comboId;
    }

    public final long getFailAmount() {
        return this.failAmount;
    }

    @Nullable
    public final List<LuckyWin> getLuckWinList() {
        return this.luckWinList;
    }

    public final long getSuccessAmount() {
        return this.successAmount;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setComboId(@Nullable String comboId) {
        this.comboId = comboId;
    }

    public final void setFailAmount(long failAmount) {
        this.failAmount = failAmount;
    }

    public final void setLuckWinList(@Nullable List<LuckyWin> luckWinList) {
        this.luckWinList = luckWinList;
    }

    public final void setSuccessAmount(long successAmount) {
        this.successAmount = successAmount;
    }
}
