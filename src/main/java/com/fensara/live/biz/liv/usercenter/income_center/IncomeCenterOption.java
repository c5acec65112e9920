/*
 * Wraps a nullable list of IncomeCenterOptionItem name and code pairs behind a single getter. A
 * missing list stays null rather than becoming empty, so callers have to check for null before
 * iterating.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class IncomeCenterOption {
    public static final int $stable = 8;

    @Nullable
    public final List<IncomeCenterOptionItem> getOptions() {
        return this.options;
    }

    @Nullable
    private List<IncomeCenterOptionItem> options;
}
