/*
 * Holds a title, a message text, an integer type and a button label as nullable values, read and
 * written only through plain accessors with no checks.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomAskMessageExtra {
    /**
     * 标题
     */
    @Nullable
    private String title;
    @Nullable
    private String msg;
    /**
     * A boxed type code that is null when absent, so compare it with equals or check for null
     * before unboxing.
     */
    @Nullable
    private Integer type;
    /**
     * Starts null like the other fields, so an empty button text and a missing one stay distinct.
     */
    @Nullable
    private String buttonText;

    @Nullable
    public final String getButtonText() {
        return buttonText;
    }

    @Nullable
    public final String getMsg() {
        return msg;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }

    public final void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}
