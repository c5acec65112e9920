/*
 * Carries one piece of ask copy: its id, type, content, a modified content, an audit status, and
 * whether custom tips are switched on.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveAskCopywritingResp {
    public static final int $stable = 8;
    @Nullable
    private String content;
    @Nullable
    private Boolean customTipsIsOpen;
    @Nullable
    private Integer id;
    /**
     * Stored separately from content; nothing here copies one into the other.
     */
    @Nullable
    private String modifyContent;
    /**
     * Meant to be compared against STATUS_AUDITING, STATUS_PASS and STATUS_NOT_PASS below. Being a
     * nullable Integer that setStatus never checks, it can also be null or any other number.
     */
    @Nullable
    private Integer status;
    @Nullable
    private Integer type;
    /**
     * Status codes 0, 1 and 2 for auditing, passed and not passed. Compare them with getStatus()
     * using equals or after a null check, since unboxing null throws.
     */
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_PASS = 1;
    public static final int STATUS_NOT_PASS = 2;
    /**
     * Companion is an empty holder with no members; the constants above are reached through the
     * class itself.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final Boolean getCustomTipsIsOpen() {
        return this.customTipsIsOpen;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final String getModifyContent() {
        return this.modifyContent;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setCustomTipsIsOpen(@Nullable Boolean customTipsIsOpen) {
        this.customTipsIsOpen = customTipsIsOpen;
    }

    public final void setId(@Nullable Integer id) {
        this.id = id;
    }

    public final void setModifyContent(@Nullable String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}
