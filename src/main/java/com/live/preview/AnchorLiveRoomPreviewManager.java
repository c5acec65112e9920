/*
 * Empty final class: it declares no fields, no methods and no state.
 */
package com.live.preview;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AnchorLiveRoomPreviewManager {
}
