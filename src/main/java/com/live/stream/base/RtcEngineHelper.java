/*
 * Declares an empty final class with no fields or methods.
 */
package com.live.stream.base;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RtcEngineHelper {
}
