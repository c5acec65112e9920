/*
 * Final class with @StabilityInferred and no members at all.
 */
package com.fensara.live.base.bindingadapter;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred
public final class CustomBindingUtils {

}
