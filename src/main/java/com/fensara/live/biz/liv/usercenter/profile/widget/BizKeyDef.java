/*
 * Declares an empty final class with an empty nested Companion class.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class BizKeyDef {
    public static final class Companion {}
}
