/*
 * Breaks a period's charm-flow income into basic income, event, other and task bonus parts, plus
 * valid days and valid hours. Each part is a separate nullable object stored as given. No total is
 * computed here, so any sum across the parts is left to callers, who must skip null parts.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetCharmFlowIncomeResp {
    public static final int $stable = 8;
    /**
     * The bonus objects are held by reference, so changing one after it is set also changes what
     * this response returns.
     */
    @Nullable
    private CharmFlowBasicIncomeData basicIncomeData;
    @Nullable
    private CharmFlowEventBonus eventBonus;
    @Nullable
    private CharmFlowOtherBonus otherBonus;
    @Nullable
    private CharmFlowTaskBonus taskBonus;
    /**
     * validDay and validHour are separate boxed Longs with no link enforced between them; either
     * may be null while the other is set.
     */
    @Nullable
    private Long validDay;
    @Nullable
    private Long validHour;

    @Nullable
    public final CharmFlowBasicIncomeData getBasicIncomeData() {
        return this.basicIncomeData;
    }

    @Nullable
    public final CharmFlowEventBonus getEventBonus() {
        return this.eventBonus;
    }

    @Nullable
    public final CharmFlowOtherBonus getOtherBonus() {
        return this.otherBonus;
    }

    @Nullable
    public final CharmFlowTaskBonus getTaskBonus() {
        return this.taskBonus;
    }

    @Nullable
    public final Long getValidDay() {
        return this.validDay;
    }

    @Nullable
    public final Long getValidHour() {
        return this.validHour;
    }

    public final void setBasicIncomeData(@Nullable CharmFlowBasicIncomeData basicIncomeData) {
        this.basicIncomeData = basicIncomeData;
    }

    public final void setEventBonus(@Nullable CharmFlowEventBonus eventBonus) {
        this.eventBonus = eventBonus;
    }

    public final void setOtherBonus(@Nullable CharmFlowOtherBonus otherBonus) {
        this.otherBonus = otherBonus;
    }

    public final void setTaskBonus(@Nullable CharmFlowTaskBonus taskBonus) {
        this.taskBonus = taskBonus;
    }

    public final void setValidDay(@Nullable Long validDay) {
        this.validDay = validDay;
    }

    public final void setValidHour(@Nullable Long validHour) {
        this.validHour = validHour;
    }
}
