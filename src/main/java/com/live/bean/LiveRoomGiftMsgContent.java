/*
 * Holds the details of a gift send: the combo id, an end flag, the last combo time and count, the
 * amount sent, the gift itself as a LiveRoomGiftMsgGiftEntity, and a list of LuckyWin entries.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomGiftMsgContent {
    @Nullable
    private String comboId;
    /**
     * A primitive boolean, unlike the nullable Boolean in LiveRoomChatMessageExtra, so a missing
     * flag reads as false.
     */
    private boolean comboEnd;
    private long lastComboTime;
    /**
     * lastCount is a long here while LiveRoomChatMessageExtra uses an int, so copying it there
     * needs a narrowing cast that can truncate large values.
     */
    private long lastCount;
    private int amount;
    @Nullable
    private LiveRoomGiftMsgGiftEntity liveGiftVO;
    /**
     * Null when absent; an empty list and a missing one stay distinct, so callers must check for
     * both.
     */
    @Nullable
    private List<LuckyWin> luckWinList;

    public final int getAmount() {
        return amount;
    }

    public final boolean getComboEnd() {
        return comboEnd;
    }

    @Nullable
    public final String getComboId() {
        return comboId;
    }

    public final long getLastComboTime() {
        return lastComboTime;
    }

    public final long getLastCount() {
        return lastCount;
    }

    @Nullable
    public final LiveRoomGiftMsgGiftEntity getLiveGiftVO() {
        return liveGiftVO;
    }

    @Nullable
    public final List<LuckyWin> getLuckWinList() {
        return luckWinList;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setComboEnd(boolean comboEnd) {
        this.comboEnd = comboEnd;
    }

    public final void setComboId(@Nullable String comboId) {
        this.comboId = comboId;
    }

    public final void setLastComboTime(long lastComboTime) {
        this.lastComboTime = lastComboTime;
    }

    public final void setLastCount(long lastCount) {
        this.lastCount = lastCount;
    }

    public final void setLiveGiftVO(@Nullable LiveRoomGiftMsgGiftEntity liveGiftVO) {
        this.liveGiftVO = liveGiftVO;
    }

    public final void setLuckWinList(@Nullable List<LuckyWin> luckWinList) {
        this.luckWinList = luckWinList;
    }
}
