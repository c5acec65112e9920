/*
 * Declares one callback, getStringValue, whose result may be null.
 */
package com.pelmebex.tools.dynamicconfig;

import org.jetbrains.annotations.Nullable;

public interface DynamicConfigInterceptor {
    @Nullable String getStringValue();
}
