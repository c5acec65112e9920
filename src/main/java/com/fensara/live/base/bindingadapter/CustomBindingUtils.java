/*
 * Final class with @StabilityInferred and no members at all.
 */
package com.fensara.live.base.bindingadapter;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CustomBindingUtils {

}
