/*
 * Extends StoreGoodsInfo with three offer fields: activityName, activityPic and activitySmallPic.
 * All three start null and have plain getters and setters, so a reader must handle null for any
 * field never set. It adds no behaviour beyond these accessors.
 */
package com.fensara.live.biz.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters=8)
@KeepNotProguard
public final class SpecialOfferGoodsInfo
extends StoreGoodsInfo {
    public static final int $stable = 8;
    @Nullable
    private String activityName;
    @Nullable
    private String activityPic;
    @Nullable
    private String activitySmallPic;

    @Nullable
    public final String getActivityName() {
        return this.activityName;
    }

    public final void setActivityName(@Nullable String string) {
        this.activityName = string;
    }

    @Nullable
    public final String getActivityPic() {
        return this.activityPic;
    }

    public final void setActivityPic(@Nullable String string) {
        this.activityPic = string;
    }

    @Nullable
    public final String getActivitySmallPic() {
        return this.activitySmallPic;
    }

    public final void setActivitySmallPic(@Nullable String string) {
        this.activitySmallPic = string;
    }
}
