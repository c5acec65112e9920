package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Empty final class with no members or behaviour.
 */
@StabilityInferred(parameters = 0)
public final class Type {
}
