/*
 * An empty final class marked only for Compose stability inference.
 */
package com.live.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class H5DialogManager {

}
