/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred
public final class LiveRoomChatMessageType {
}
