/*
 * Serializable holder of invitation texts: popUpTitle, popUpContent and popUpBottom, tipsTitle and
 * tipsContent, and shareContent. Each starts as an empty string, so an unset field reads "" rather
 * than null. Every setter accepts null, though, so readers must allow for it. No accessor changes
 * the value it stores or returns.
 */
package com.fensara.live.biz.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters=8)
@KeepNotProguard
public final class UserInvitationData
implements Serializable {
    public static final int $stable = 8;
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it, and instances serialized before that change then fail to
     * deserialize.
     */
    @Nullable
    private String popUpBottom = "";
    @Nullable
    private String popUpContent = "";
    @Nullable
    private String popUpTitle = "";
    @Nullable
    private String tipsContent = "";
    @Nullable
    private String tipsTitle = "";
    @Nullable
    private String shareContent = "";

    @Nullable
    public final String getPopUpBottom() {
        return this.popUpBottom;
    }

    public final void setPopUpBottom(@Nullable String string) {
        this.popUpBottom = string;
    }

    @Nullable
    public final String getPopUpContent() {
        return this.popUpContent;
    }

    public final void setPopUpContent(@Nullable String string) {
        this.popUpContent = string;
    }

    @Nullable
    public final String getPopUpTitle() {
        return this.popUpTitle;
    }

    public final void setPopUpTitle(@Nullable String string) {
        this.popUpTitle = string;
    }

    @Nullable
    public final String getTipsContent() {
        return this.tipsContent;
    }

    public final void setTipsContent(@Nullable String string) {
        this.tipsContent = string;
    }

    @Nullable
    public final String getTipsTitle() {
        return this.tipsTitle;
    }

    public final void setTipsTitle(@Nullable String string) {
        this.tipsTitle = string;
    }

    @Nullable
    public final String getShareContent() {
        return this.shareContent;
    }

    public final void setShareContent(@Nullable String string) {
        this.shareContent = string;
    }
}
