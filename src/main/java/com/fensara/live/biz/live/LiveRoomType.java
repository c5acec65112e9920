/*
 * An empty class with no fields or methods; the room types in this package travel as strings.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LiveRoomType {
}
