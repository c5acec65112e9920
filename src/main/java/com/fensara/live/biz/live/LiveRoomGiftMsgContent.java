/*
 * Holds the gift payload of a gift message: amount, combo state and time, last count, the gift
 * entity and a lucky-win list, on top of BaseLiveGiftCallMessageExtra. Primitive fields read 0 or
 * false until set; the object fields read null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomGiftMsgContent extends BaseLiveGiftCallMessageExtra {
    public static final int $stable = 8;
    private int amount;
    /**
     * A primitive boolean here, unlike the nullable Boolean comboEnd in LiveRoomChatMessageExtra,
     * so it can never be null.
     */
    private boolean comboEnd;
    @Nullable
    private String comboId;
    /**
     * Long fields defaulting to 0, while amount is an int.
     */
    private long lastComboTime;
    private long lastCount;
    /**
     * Null until set; readers must null-check before reaching the gift's fields.
     */
    @Nullable
    private LiveRoomGiftMsgGiftEntity liveGiftVO;
    /**
     * May be null as well as empty, so both cases need handling before iterating.
     */
    @Nullable
    private List<LuckyWin> luckWinList;

    public final int getAmount() {
        return this.amount;
    }

    public final boolean getComboEnd() {
        return this.comboEnd;
    }

    @Nullable
    public final String getComboId() {
        return this.comboId;
    }

    public final long getLastComboTime() {
        return this.lastComboTime;
    }

    public final long getLastCount() {
        return this.lastCount;
    }

    @Nullable
    public final LiveRoomGiftMsgGiftEntity getLiveGiftVO() {
        return this.liveGiftVO;
    }

    @Nullable
    public final List<LuckyWin> getLuckWinList() {
        return this.luckWinList;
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

    public final void setLiveGiftVO(@Nullable LiveRoomGiftMsgGiftEntity liveRoomGiftMsgGiftEntity) {
        this.liveGiftVO = liveRoomGiftMsgGiftEntity;
    }

    public final void setLuckWinList(@Nullable List<LuckyWin> luckWinList) {
        this.luckWinList = luckWinList;
    }
}
