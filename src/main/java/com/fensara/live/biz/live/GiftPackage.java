/*
 * Describes one gift package: its code, name, icon, tag, description, contents, and an amount
 * where -1 means unlimited. isEmpty is the only logic in the class, and it decides from amount
 * alone whether the package has anything left.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftPackage {
    public static final int $stable = 8;

    /**
     * 数量，-1 表示无限
     */
    @Nullable
    private Long amount;

    /**
     * 礼物包id
     */
    @Nullable
    private String code;

    /**
     * isEmpty ignores this list, so a package with contents still counts as empty when amount is
     * zero or null.
     */
    @Nullable
    private List<GiftPackContent> contentList;

    /**
     * 描述
     */
    @Nullable
    private String description;

    /**
     * 图标
     */
    @Nullable
    private String icon;

    /**
     * 名称
     */
    @Nullable
    private String name;

    /**
     * 标记
     */
    @Nullable
    private String tag;

    @Nullable
    public final Long getAmount() {
        return this.amount;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final List<GiftPackContent> getContentList() {
        return this.contentList;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    /**
     * Returns false when amount is -1 (unlimited) or greater than zero, and true otherwise. For
     * example, -1 gives false, 5 gives false, 0 gives true, and null gives true. A value of -3
     * also gives true, because it is neither -1 nor positive.
     */
    public final boolean isEmpty() {
        Long amount = this.amount;
        boolean empty = false;
        if (amount == null || amount.longValue() != -1) {
            Number number = this.amount;
            // Keeps the amount only when it is positive. A null result here means there is no
            // usable count, so the package is marked empty.
            if (((number != null && number.longValue() > 0) ? number : null) == null) {
                empty = true;
            }
        }
        return empty;
    }

    public final void setAmount(@Nullable Long amount) {
        this.amount = amount;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setContentList(@Nullable List<GiftPackContent> contentList) {
        this.contentList = contentList;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }
}
