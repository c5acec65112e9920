package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Gift combo content. comboEnd is a primitive here, unlike the nullable Boolean in
 * LiveRoomChatMessageExtra, so it defaults to false and cannot be null.
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomGiftMsgContent extends BaseLiveGiftCallMessageExtra {
    public static final int $stable = 8;
    private int amount;
    private boolean comboEnd;
    @Nullable
    private String comboId;
    /**
     * long, while amount is an int; mixing them in arithmetic widens to long.
     */
    private long lastComboTime;
    /**
     * long here but int in LiveRoomChatMessageExtra; converting between them can truncate.
     */
    private long lastCount;
    @Nullable
    private LiveRoomGiftMsgGiftEntity liveGiftVO;
    /**
     * Nullable with no default; treat null as no lucky wins.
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

    public final void setAmount(int i) {
        this.amount = i;
    }

    public final void setComboEnd(boolean z) {
        this.comboEnd = z;
    }

    public final void setComboId(@Nullable String str) {
        this.comboId = str;
    }

    public final void setLastComboTime(long j) {
        this.lastComboTime = j;
    }

    public final void setLastCount(long j) {
        this.lastCount = j;
    }

    public final void setLiveGiftVO(@Nullable LiveRoomGiftMsgGiftEntity liveRoomGiftMsgGiftEntity) {
        this.liveGiftVO = liveRoomGiftMsgGiftEntity;
    }

    public final void setLuckWinList(@Nullable List<LuckyWin> list) {
        this.luckWinList = list;
    }
}
