/*
 * Body of a gift sustain-effect message: the sender and receiver ids as strings, plus the gift as
 * a GiftItemBean. Each field is nullable and has plain accessors.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.bean.GiftItemBean;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftSustainEffectMsgContent {
    public static final int $stable = 8;
    /**
     * User ids are strings here, unlike the Long ids in FloatV2ContentObj and GiftPackageListResp,
     * so comparing ids across these types needs a conversion.
     */
    @Nullable
    private String fromUserId;
    @Nullable
    private GiftItemBean giftInfo;
    @Nullable
    private String toUserId;

    @Nullable
    public final String getFromUserId() {
        return this.fromUserId;
    }

    @Nullable
    public final GiftItemBean getGiftInfo() {
        return this.giftInfo;
    }

    @Nullable
    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setGiftInfo(@Nullable GiftItemBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public final void setToUserId(@Nullable String toUserId) {
        this.toUserId = toUserId;
    }
}
