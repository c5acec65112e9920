/*
 * Holds the data for an IM dialog: a target id and a title. Both fields start null and have no
 * checks, so callers must handle null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class ImDialogBean {
    public static final int $stable = 8;

    @Nullable
    private String targetId;

    @Nullable
    private String title;

    @Nullable
    public final String getTargetId() {
        return this.targetId;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Overwrites the target id as given, null included. No format or emptiness check is applied.
     */
    public final void setTargetId(@Nullable String targetId) {
        this.targetId = targetId;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

}
