package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * This class has no fields, so deserializing into it keeps nothing from the payload.
 */
@StabilityInferred(parameters = 0)
public final class LiveLuckWinLabelMsgContent {
}
