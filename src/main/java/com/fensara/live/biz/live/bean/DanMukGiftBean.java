/*
 * Has no fields; toString always returns one fixed string listing null names and URLs, a gift
 * count of 0 and a null combo id.
 */
package com.fensara.live.biz.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DanMukGiftBean {
    @Override
    @NotNull
    public final String toString() {
        return "DanMukGiftBean(avatarUrl=null, senderName=null, receiverName=null, giftUrl=null, giftNum=0, comboId=null)";
    }
}
