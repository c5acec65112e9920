/*
 * Declares a final class with no members, annotated with StabilityInferred.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CacheHelper {
}
