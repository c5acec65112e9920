/*
 * Describes a recharge page carried inside ReachInfo: an expiry time, a list of DiamondsGoods, an
 * image, a page id and an Integer type code. The TYPE_ constants give int codes that type may
 * hold, but nothing here checks type against them; every field starts as null and is stored as
 * passed.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RechargePageData {
    public static final int $stable = 8;
    @NotNull
    public static final RechargePageData.Companion Companion = new RechargePageData.Companion();
    /**
     * The codes run 1 to 4, so a null or unlisted type matches none of them, and unboxing a null
     * type into an int throws NullPointerException.
     */
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_NOPAGE = 4;
    public static final int TYPE_POPUP = 3;
    public static final int TYPE_POPUP_MULTI = 2;
    /**
     * expireTime is a nullable Long whose unit this class does not fix.
     */
    @Nullable
    private Long expireTime;
    /**
     * The goods list is stored and returned by reference, so edits made through the getter reach
     * this object.
     */
    @Nullable
    private List<DiamondsGoods> goodsList;
    @Nullable
    private String img;
    @Nullable
    private String pageId;
    @Nullable
    private Integer type;

    @Nullable
    public final Long getExpireTime() {
        return this.expireTime;
    }

    @Nullable
    public final List<DiamondsGoods> getGoodsList() {
        return this.goodsList;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    @Nullable
    public final String getPageId() {
        return this.pageId;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setExpireTime(@Nullable Long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setGoodsList(@Nullable List<DiamondsGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    public final void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    public RechargePageData() {
    }

    public static final class Companion {
    }
}
