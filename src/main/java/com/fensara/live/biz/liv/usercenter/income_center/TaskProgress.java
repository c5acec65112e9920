/*
 * One task's progress: code, name, current value, target value and unit, all nullable with getters
 * only. BaseSalaryInfo.completeState compares curValue with targetValue and treats a null in
 * either as not complete. Both values must therefore be present for the task to count as done.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class TaskProgress {
    public static final int $stable = 0;
    @Nullable
    private String taskCode;
    @Nullable
    private String taskName;
    /**
     * Boxed Long values; calling longValue on a null throws, so check for null first, as
     * completeState does.
     */
    @Nullable
    private Long curValue;
    @Nullable
    private Long targetValue;
    @Nullable
    private String unit;

    @Nullable
    public final String getUnit() {
        return this.unit;
    }

    @Nullable
    public final Long getCurValue() {
        return this.curValue;
    }

    @Nullable
    public final Long getTargetValue() {
        return this.targetValue;
    }

    @Nullable
    public final String getTaskName() {
        return this.taskName;
    }

    @Nullable
    public final String getTaskCode() {
        return this.taskCode;
    }
}
