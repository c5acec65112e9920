/*
 * Plain holder for one media resource: its URL, two thumbnail URLs of different sizes and an MD5
 * string for the file. All fields are nullable, with getters and setters that store and return
 * values unchanged.
 */
package com.fensara.live.biz.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 媒体资源
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class Media {
    public static final int $stable = 8;


    /**
     * 资源文件的md5
     */
    @Nullable
    private String md5;

    /**
     * 媒体资源 url
     */
    @Nullable
    private String mediaUrl;

    /**
     * 中图缩略图 url
     */
    @Nullable
    private String middleThumbUrl;

    /**
     * 小图缩略图 url
     */
    @Nullable
    private String thumbUrl;

    @Nullable
    public final String getMd5() {
        return this.md5;
    }

    @Nullable
    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    /**
     * Each URL may be null independently of the others, so a caller that wants a thumbnail has to
     * handle it being absent.
     */
    @Nullable
    public final String getMiddleThumbUrl() {
        return this.middleThumbUrl;
    }

    @Nullable
    public final String getThumbUrl() {
        return this.thumbUrl;
    }


    /**
     * No setter validates its input, so nothing checks that the md5 matches the file behind
     * mediaUrl.
     */
    public final void setMd5(@Nullable String md5) {
        this.md5 = md5;
    }

    public final void setMediaUrl(@Nullable String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }


    public final void setMiddleThumbUrl(@Nullable String middleThumbUrl) {
        this.middleThumbUrl = middleThumbUrl;
    }

    public final void setThumbUrl(@Nullable String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
