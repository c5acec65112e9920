/*
 * Declares no members besides an empty nested Companion class.
 */
package com.fensara.live.biz.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters=0)
public final class PayStatus {

    public static final class Companion {
    }
}
