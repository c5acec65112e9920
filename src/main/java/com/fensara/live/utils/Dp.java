/*
 * Declares an empty final class with no fields or methods.
 */
package com.fensara.live.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class Dp {
}
