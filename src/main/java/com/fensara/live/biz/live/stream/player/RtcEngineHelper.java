package com.fensara.live.biz.live.stream.player;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Declares no members, so it carries no state or behaviour.
 */
@StabilityInferred(parameters = 0)
public final class RtcEngineHelper {
}
