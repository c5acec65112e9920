/*
 * Mutable pair of a task cycle string and a TaskProgress list. Both are nullable, and their
 * setters store the references as given. Unlike BaseSalaryInfo it has no completion helper, so
 * nothing here interprets the progress values.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class EnterCenterTask {
    public static final int $stable = 8;

    @Nullable
    public final String getTaskCycle() {
        return taskCycle;
    }

    public final void setTaskCycle(@Nullable String s) {
        taskCycle = s;
    }

    @Nullable
    private String taskCycle;
    @Nullable
    private List<TaskProgress> taskProgressList;

    @Nullable
    public final List<TaskProgress> getTaskProgressList() {
        return taskProgressList;
    }

    public final void setTaskProgressList(@Nullable List<TaskProgress> taskProgressList) {
        this.taskProgressList = taskProgressList;
    }
}
