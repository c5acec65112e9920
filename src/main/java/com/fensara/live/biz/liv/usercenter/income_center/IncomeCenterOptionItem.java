/*
 * One option entry: a display name and a code string, both nullable with getters only. No setter
 * or constructor assigns them, so both stay null unless set from outside these methods.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class IncomeCenterOptionItem {
    public static final int $stable = 0;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    private String name;
    @Nullable
    private String code;
}
