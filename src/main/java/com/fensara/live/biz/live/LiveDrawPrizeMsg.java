/*
 * Carries the details of one prize draw result: the prize's name, type, image, count and diamond
 * value, the wheel category it came from, and one linked user. All seven fields are nullable, with
 * plain accessors that store values without checks.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveDrawPrizeMsg {
    public static final int $stable = 8;
    /**
     * A single linked user, while the enclosing LiveDrawPrizeMsgPkg carries a list of them; this
     * class does not relate the two.
     */
    @Nullable
    private LiveRoomMsgLinkDataUser linkUserData;
    /**
     * Count and diamond value are boxed, an Integer and a Long, so arithmetic on them needs a null
     * check before unboxing.
     */
    @Nullable
    private Integer prizeCount;
    @Nullable
    private Long prizeDiamond;
    @Nullable
    private String prizeImg;
    @Nullable
    private String prizeName;
    /**
     * Free text; nothing in this class limits prizeType to a set of values.
     */
    @Nullable
    private String prizeType;
    @Nullable
    private String wheelCategoryName;

    @Nullable
    public final LiveRoomMsgLinkDataUser getLinkUserData() {
        return this.linkUserData;
    }

    public final void setLinkUserData(@Nullable LiveRoomMsgLinkDataUser linkUserData) {
        this.linkUserData = linkUserData;
    }

    @Nullable
    public final String getPrizeName() {
        return this.prizeName;
    }

    public final void setPrizeName(@Nullable String prizeName) {
        this.prizeName = prizeName;
    }

    @Nullable
    public final String getPrizeType() {
        return this.prizeType;
    }

    public final void setPrizeType(@Nullable String prizeType) {
        this.prizeType = prizeType;
    }

    @Nullable
    public final String getPrizeImg() {
        return this.prizeImg;
    }

    public final void setPrizeImg(@Nullable String prizeImg) {
        this.prizeImg = prizeImg;
    }

    @Nullable
    public final Integer getPrizeCount() {
        return this.prizeCount;
    }

    public final void setPrizeCount(@Nullable Integer prizeCount) {
        this.prizeCount = prizeCount;
    }

    @Nullable
    public final String getWheelCategoryName() {
        return this.wheelCategoryName;
    }

    public final void setWheelCategoryName(@Nullable String wheelCategoryName) {
        this.wheelCategoryName = wheelCategoryName;
    }

    @Nullable
    public final Long getPrizeDiamond() {
        return this.prizeDiamond;
    }

    public final void setPrizeDiamond(@Nullable Long prizeDiamond) {
        this.prizeDiamond = prizeDiamond;
    }
}
