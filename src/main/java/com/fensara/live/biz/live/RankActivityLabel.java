/*
 * Serializable holder of a ranking badge for a user: an icon URL, a nullable ranking number, the
 * user id and a web URL. Values pass through the getters and setters unchanged, and all four start
 * as null after the no-argument constructor.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RankActivityLabel implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String iconUrl;
    @Nullable
    private Integer ranking;
    @Nullable
    private String userId;
    @Nullable
    private String webUrl;

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    public final Integer getRanking() {
        return this.ranking;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setRanking(@Nullable Integer ranking) {
        this.ranking = ranking;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setWebUrl(@Nullable String webUrl) {
        this.webUrl = webUrl;
    }

    public RankActivityLabel() {
    }
}
