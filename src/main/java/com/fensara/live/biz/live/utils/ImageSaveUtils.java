/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.fensara.live.biz.live.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ImageSaveUtils {
}
