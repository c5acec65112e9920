/*
 * One supporter entry inside CharmFlowLive's supportList: nickname, profile image, gender, credit
 * given and a top value, each nullable and settable on its own.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowLiveSupport {
    public static final int $stable = 8;

    @Nullable
    private Integer gender;

    @Nullable
    private String nickName;

    @Nullable
    private String profileImage;

    /**
     * supportCredit is a boxed Long; null means no amount was set, which differs from zero.
     */
    @Nullable
    private Long supportCredit;

    /**
     * top is a nullable Integer; the class neither sorts by it nor checks it against the order of
     * the list.
     */
    @Nullable
    private Integer top;

    public final @Nullable Integer getGender() {
        return this.gender;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public final @Nullable String getNickName() {
        return this.nickName;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    public final @Nullable String getProfileImage() {
        return this.profileImage;
    }

    public final void setProfileImage(@Nullable String profileImage) {
        this.profileImage = profileImage;
    }

    public final @Nullable Long getSupportCredit() {
        return this.supportCredit;
    }

    public final void setSupportCredit(@Nullable Long supportCredit) {
        this.supportCredit = supportCredit;
    }

    public final @Nullable Integer getTop() {
        return this.top;
    }

    public final void setTop(@Nullable Integer top) {
        this.top = top;
    }

}
