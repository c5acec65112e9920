/*
 * Holds a name and an integer value for one gift type, alongside shared string constants ("prop",
 * "gift") and int constants (0, 1).
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GiftType：礼物类型分类数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftType {
    public static final int $stable = 8;

    @NotNull
    public static final String GIFT_ITEM_TYPE_CALL = "prop";

    @NotNull
    public static final String GIFT_ITEM_TYPE_NORMAL = "gift";
    public static final int GIFT_LUCKY = 1;
    public static final int GIFT_NORMAL = 0;

    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    private String name = "";
    /**
     * Starts at 1, the same number GIFT_LUCKY holds, rather than 0 like GIFT_NORMAL;
     * setValue(null) is accepted.
     */
    @Nullable
    private Integer value = 1;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getValue() {
        return this.value;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setValue(@Nullable Integer value) {
        this.value = value;
    }

    /**
     * An empty nested class whose single static instance is stored in Companion; it carries no
     * members.
     */
    public static final class Companion {
    }
}
