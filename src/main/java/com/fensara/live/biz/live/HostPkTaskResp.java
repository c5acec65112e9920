/*
 * Reply for host PK tasks. It holds counts of matched and valid PK rounds, valid wins, the point
 * threshold for a valid PK, the remaining time, and a list of TaskInfo entries. createTaskList
 * turns each TaskInfo into a TaskList for display: it fills fixed icon, size and reward fields and
 * copies the code, collect flag, title, credit and progress. The resulting list keeps the input
 * order, and it is null when taskInfoList is null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.liv.usercenter.invite.TaskProgressResp;
import com.fensara.live.biz.liv.usercenter.user_task.Progress;
import com.fensara.live.biz.liv.usercenter.user_task.Reward;
import com.fensara.live.biz.liv.usercenter.user_task.TaskList;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class HostPkTaskResp {

    public static final int $stable = 8;

    /**
     * 有效pk条件：pk点数大于等于该值
     */
    @Nullable
    private Long gtePkPointsOfValidPkCondition;
    /**
     * 累积匹配pk次数
     */
    @Nullable
    private Long randomPkTimes;

    /**
     * 任务剩余时间，毫秒
     */
    @Nullable
    private Long remainMillis;

    /**
     * Source data for createTaskList. A null value here makes that method return null rather than
     * an empty list.
     */
    @Nullable
    private List<TaskInfo> taskInfoList;

    @Nullable
    private Long userId;

    /**
     * 累积匹配中的有效pk次数
     */
    @Nullable
    private Long validRandomPkTimes;

    /**
     * 累积匹配中的有效pk赢次数
     */
    @Nullable
    private Long validRandomPkWins;

    @KeepNotProguard
    @StabilityInferred(parameters = 0)
    public static final class TaskInfo {

        public static final int $stable = 8;
        @Nullable
        private String code;

        @Nullable
        private Boolean collect;
        @Nullable
        private TaskProgressResp progress;

        @Nullable
        private Long rewardCredit;

        @Nullable
        private String title;

        @Nullable
        public final String getCode() {
            return this.code;
        }

        @Nullable
        public final Boolean getCollect() {
            return this.collect;
        }

        @Nullable
        public final TaskProgressResp getProgress() {
            return this.progress;
        }

        @Nullable
        public final Long getRewardCredit() {
            return this.rewardCredit;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * Builds a new list and new TaskList objects on every call, so changes to the returned items
     * never reach taskInfoList.
     */
    @Nullable
    public final List<TaskList> createTaskList() {
        TaskProgressResp targetProgress;
        TaskProgressResp finishedProgress;
        TaskProgressResp currentProgress;
        List<TaskInfo> taskInfos = this.taskInfoList;
        ArrayList<TaskList> result = null;
        if (taskInfos != null) {
            // Presizes the list to the input size. collectionSizeOrDefault only falls back to 10
            // for iterables that are not collections, and a List always is one.
            ArrayList<TaskList> taskLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(taskInfos, 10));
            for (TaskInfo info : taskInfos) {
                TaskList taskList = new TaskList();
                taskList.setIcon("R.drawable.icon_pk_task_info_item");
                taskList.setCode(info.getCode());
                taskList.setRewarded(info.getCollect());
                Long rewardCredit = info.getRewardCredit();
                // Casts the Long credit to int, so a value above 2147483647 keeps only its low 32
                // bits, while a null credit stays null. For example, a credit of 1500 gives a
                // reward amount of 1500.
                taskList.setRewardList(CollectionsKt.listOf(new Reward((String) null, rewardCredit != null ? Integer.valueOf((int) rewardCredit.longValue()) : null, "R.drawable.metulive_ic_popup_userinfo_charm", "credit", "amount", "")));
                taskList.setDisplaySize("small");
                // current, finished and target are each null when progress is null. Every check
                // reads the same progress object, so all three values come from one
                // TaskProgressResp.
                taskList.setProgress(new Progress((info.getProgress() == null || (currentProgress = info.getProgress()) == null) ? null : currentProgress.getCurrent(), (info.getProgress() == null || (finishedProgress = info.getProgress()) == null) ? null : finishedProgress.getFinished(), (info.getProgress() == null || (targetProgress = info.getProgress()) == null) ? null : targetProgress.getTarget(), "number"));
                taskList.setTitle(info.getTitle());
                // Seeds rewardedFlow with the collect flag after setRewarded, so observers of the
                // flow start from the same value the field holds.
                taskList.getRewardedFlow().setValue(taskList.getRewarded());
                taskLists.add(taskList);
            }
            result = taskLists;
        }
        return result;
    }

    @Nullable
    public final Long getGtePkPointsOfValidPkCondition() {
        return this.gtePkPointsOfValidPkCondition;
    }

    @Nullable
    public final Long getRandomPkTimes() {
        return this.randomPkTimes;
    }

    @Nullable
    public final Long getRemainMillis() {
        return this.remainMillis;
    }

    @Nullable
    public final List<TaskInfo> getTaskInfoList() {
        return this.taskInfoList;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    @Nullable
    public final Long getValidRandomPkTimes() {
        return this.validRandomPkTimes;
    }

    @Nullable
    public final Long getValidRandomPkWins() {
        return this.validRandomPkWins;
    }
}
