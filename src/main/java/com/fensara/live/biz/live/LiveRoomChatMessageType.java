/*
 * Declares an empty class with no fields or methods, carrying only the stability annotation.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LiveRoomChatMessageType {
}
