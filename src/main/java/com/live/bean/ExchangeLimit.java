/*
 * Carries daily exchange limits as three groups of fields: a per-day cap, today's count and a flag
 * for whether to show that figure. There is one group for operations and one for credit
 * transforms. Every field is a boxed value left null until set. The class is Serializable and not
 * final, so instances can go through Java serialization and subclasses inherit all of this.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class ExchangeLimit implements Serializable {
    public static final int $stable = 8;
    /**
     * Boxed Long with no default, so an unset cap reads null rather than 0; compare it with
     * todayOptCount only after both have been null-checked.
     */
    @Nullable
    private Long dayOptCount;
    @Nullable
    private Long dayTransformCreditCount;
    /**
     * Nullable Boolean with no default; unboxing it straight into a condition throws
     * NullPointerException while it is still null.
     */
    @Nullable
    private Boolean showDayOptCount;
    @Nullable
    private Boolean showDayTransformCreditCount;
    @Nullable
    private Long todayOptCount;
    @Nullable
    private Long todayTransformCreditCount;

    @Nullable
    public final Long getDayOptCount() {
        return this.dayOptCount;
    }

    @Nullable
    public final Long getDayTransformCreditCount() {
        return this.dayTransformCreditCount;
    }

    @Nullable
    public final Boolean getShowDayOptCount() {
        return this.showDayOptCount;
    }

    @Nullable
    public final Boolean getShowDayTransformCreditCount() {
        return this.showDayTransformCreditCount;
    }

    @Nullable
    public final Long getTodayOptCount() {
        return this.todayOptCount;
    }

    @Nullable
    public final Long getTodayTransformCreditCount() {
        return this.todayTransformCreditCount;
    }

    public final void setDayOptCount(@Nullable Long dayOptCount) {
        this.dayOptCount = dayOptCount;
    }

    public final void setDayTransformCreditCount(@Nullable Long dayTransformCreditCount) {
        this.dayTransformCreditCount = dayTransformCreditCount;
    }

    public final void setShowDayOptCount(@Nullable Boolean showDayOptCount) {
        this.showDayOptCount = showDayOptCount;
    }

    public final void setShowDayTransformCreditCount(@Nullable Boolean showDayTransformCreditCount) {
        this.showDayTransformCreditCount = showDayTransformCreditCount;
    }

    public final void setTodayOptCount(@Nullable Long todayOptCount) {
        this.todayOptCount = todayOptCount;
    }

    public final void setTodayTransformCreditCount(@Nullable Long todayTransformCreditCount) {
        this.todayTransformCreditCount = todayTransformCreditCount;
    }
}
