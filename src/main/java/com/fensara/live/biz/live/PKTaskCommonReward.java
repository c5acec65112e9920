/*
 * Describes one reward line: a code, a count, a display text for the count, an icon, a name and a
 * type. The class is read-only, since nothing but direct field writes can fill it.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PKTaskCommonReward {
    @Nullable
    private String code;
    /**
     * The numeric count and its countText are stored separately, and nothing here keeps them in
     * step.
     */
    @Nullable
    private Long count;
    @Nullable
    private String countText;
    @Nullable
    private String icon;
    @Nullable
    private String name;
    @Nullable
    private String type;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final Long getCount() {
        return this.count;
    }

    @Nullable
    public final String getCountText() {
        return this.countText;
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
    public final String getType() {
        return this.type;
    }
}
