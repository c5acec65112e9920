package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

/**
 * The win a lucky-win label tells of: the icon drawn at "<gift>" and the diamonds written after
 * "<diamonds>".
 */
@StabilityInferred(parameters = 0)
public final class LiveLuckWinLabelMsgContent {
    @Nullable
    private String giftIcon;
    @Nullable
    private Long diamondCount;

    @Nullable
    public final String getGiftIcon() {
        return this.giftIcon;
    }

    @Nullable
    public final Long getDiamondCount() {
        return this.diamondCount;
    }
}
