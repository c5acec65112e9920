/*
 * Groups a list of gift packages with the id of the user who receives them. Both fields are
 * nullable and set through plain setters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftPackageListResp {
    public static final int $stable = 8;

    /**
     * 礼物包数据列表
     */
    @Nullable
    private List<GiftPackage> packageList;

    /**
     * 该礼物包的接收者
     */
    @Nullable
    private Long userId;

    /**
     * May return null or an empty list. Entries whose isEmpty is true are not filtered out here.
     */
    @Nullable
    public final List<GiftPackage> getPackageList() {
        return this.packageList;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    public final void setPackageList(@Nullable List<GiftPackage> packageList) {
        this.packageList = packageList;
    }

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }
}
