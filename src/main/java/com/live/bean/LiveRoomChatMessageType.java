/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LiveRoomChatMessageType {
}
