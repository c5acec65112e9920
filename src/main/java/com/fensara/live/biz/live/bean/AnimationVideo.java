/*
 * Pairs a video url with an md5 string, both nullable, with a getter and setter for each.
 */
package com.fensara.live.biz.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class AnimationVideo {
    public static final int $stable = 8;
    /**
     * The md5 value is only stored here; nothing in this class checks it against the url or its
     * content.
     */
    @Nullable
    private String md5;
    @Nullable
    private String url;

    @Nullable
    public final String getMd5() {
        return this.md5;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setMd5(@Nullable String md5) {
        this.md5 = md5;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
