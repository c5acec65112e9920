/*
 * Holds one ad entry as nullable, settable fields: a code, a name, an image path, a link, a
 * position string, a sort number, and start and end times.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * LiveAdData：广告信息
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveAdData {
    public static final int $stable = 8;
    @Nullable
    private String adCode;
    @Nullable
    private String adName;
    /**
     * endTime is a Long starting at 0L, while startTime is a String starting null, so comparing or
     * ordering the two needs a conversion first.
     */
    @Nullable
    private Long endTime = 0L;
    @Nullable
    private String picPath;
    /**
     * pos starts as an empty string and sort as 0, while adCode, adName, picPath, startTime and
     * url start null.
     */
    @Nullable
    private String pos = "";
    /**
     * A boxed Integer, so once a setter has cleared it to null, sorting a list of ads by it needs
     * a null-safe comparator.
     */
    @Nullable
    private Integer sort = 0;
    @Nullable
    private String startTime;
    @Nullable
    private String url;

    @Nullable
    public final String getAdCode() {
        return this.adCode;
    }

    @Nullable
    public final String getAdName() {
        return this.adName;
    }

    @Nullable
    public final Long getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getPicPath() {
        return this.picPath;
    }

    @Nullable
    public final String getPos() {
        return this.pos;
    }

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setAdCode(@Nullable String adCode) {
        this.adCode = adCode;
    }

    public final void setAdName(@Nullable String adName) {
        this.adName = adName;
    }

    public final void setEndTime(@Nullable Long endTime) {
        this.endTime = endTime;
    }

    public final void setPicPath(@Nullable String picPath) {
        this.picPath = picPath;
    }

    public final void setPos(@Nullable String pos) {
        this.pos = pos;
    }

    public final void setSort(@Nullable Integer sort) {
        this.sort = sort;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
