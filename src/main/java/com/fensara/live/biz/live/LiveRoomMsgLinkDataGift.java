/*
 * An empty type with no fields or methods apart from a constant, so an instance carries no data.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomMsgLinkDataGift {
    public static final int $stable = 0;
}
