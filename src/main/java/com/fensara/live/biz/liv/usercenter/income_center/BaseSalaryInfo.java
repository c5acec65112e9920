/*
 * Nullable data for base salary: cycle, remaining time, reward credit, money and a task progress
 * list. Every field has a getter, but only the task list has a setter. completeState derives a
 * flag from that list, so its result follows whatever list was last set.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class BaseSalaryInfo {
    public static final int $stable = 8;
    @Nullable
    private String cycle;
    @Nullable
    private Long remainTime;
    @Nullable
    private Long rewardCredit;
    @Nullable
    private Integer money;
    @Nullable
    private List<TaskProgress> taskProgressList;

    // True when every task has reached its target; false when there is no task list
    public final boolean completeState() {
        // The field is read into a local once, so the null check and the loop both work on the
        // same list.
        List<TaskProgress> taskProgressList = this.taskProgressList;
        if (taskProgressList == null) {
            return false;
        }
        // An empty list skips the loop entirely and returns true.
        Iterator<TaskProgress> iterator = taskProgressList.iterator();
        while (iterator.hasNext()) {
            TaskProgress it = iterator.next();
            // A task with a null current or target value counts as incomplete. Otherwise equal
            // values pass: cur 5 with target 5 continues the loop, while cur 4 with target 5
            // returns false at once.
            if (it.getCurValue() == null || it.getTargetValue() == null
                    || it.getCurValue().longValue() < it.getTargetValue().longValue()) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public final String getCycle() {
        return cycle;
    }

    @Nullable
    public final Long getRemainTime() {
        return remainTime;
    }

    @Nullable
    public final Long getRewardCredit() {
        return rewardCredit;
    }

    @Nullable
    public final Integer getMoney() {
        return money;
    }


    @Nullable
    public final List<TaskProgress> getTaskProgressList() {
        return taskProgressList;
    }

    /**
     * Stores the reference as given; replacing the list changes what completeState returns.
     */
    public final void setTaskProgressList(@Nullable List<TaskProgress> taskProgressList) {
        this.taskProgressList = taskProgressList;
    }
}
