/*
 * Enumerates the user tasks, each with a string code and an English description, and sorts them
 * into static groups: daily, one-time, win-once and win-diamond. Callers match a code with
 * equalCode, and each isXxxTask method is a plain contains check on its group list. The group
 * lists can name the constants because enum constants are initialised before the other static
 * fields.
 */
package com.fensara.live.biz.liv.usercenter.user_task;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户任务类型
 */
public enum LiveUserTask {

    /**
     * 第一次充值
     */
    FIRST_RECHARGE("1", "first recharge"),

    /**
     * 在 Royal Battle 赢 1 次
     */
    ONCE_WIN_1_TIMES_IN_ROYAL_BATTLE("2", "Win 1 time in Royal Battle"),

    /**
     * 在 Fruits Roulette 赢 1 次
     */
    ONCE_WIN_1_TIMES_IN_FRUITS_ROULETTE("3", "Win 1 time in Fruits Roulette"),

    /**
     * 在 Slot 游戏赢 500 钻石
     */
    ONCE_WIN_DIAMOND_IN_SLOT("4", "Win 500 diamond in Slot"),

    /**
     * 每日游戏赢 5000 钻石
     */
    DAILY_GAME_WIN_DIAMOND("5", "Daily Game win 5000 diamond"),

    /**
     * 发送 10 个幸运礼物
     */
    ONCE_SEND_10_LUCKY_GIFTS("6", "Send 10 lucky gifts"),

    /**
     * 每日幸运礼物赢 5000 钻石
     */
    DAILY_WIN_DIAMOND_IN_LUCKY_GIFT("7", "Daily win 5000 diamond in lucky gift"),

    /**
     * 在旋转轮盘赢 1 次
     */
    ONCE_WIN_1_TIMES_IN_WHEEL_ROULETTE("8", "Win 1 time in Wheel Roulette"),

    /**
     * 每日赢任意游戏 5 次
     */
    DAILY_WIN_5_TIMES_IN_GAMES("9", "Win 5 times per day in game");

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final String code;

    @NotNull
    private final String desc;

    /**
     * Codes run "1" to "9" in declaration order, so a code is not the ordinal: FIRST_RECHARGE has
     * ordinal 0 but code "1".
     */
    private LiveUserTask(@NotNull String code, @NotNull String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Uses Objects.equals, so a null argument gives false because every code is non-null.
     * FIRST_RECHARGE.equalCode("1") is true, but equalCode("01") is false because nothing trims or
     * parses the input.
     */
    public final boolean equalCode(@Nullable String code) {
        return Objects.equals(this.code, code);
    }

    /**
     * Enum equality is identity, so this is the same as task == this, and a null task gives false.
     */
    public final boolean equalTask(@Nullable LiveUserTask task) {
        return this.equals(task);
    }

    @NotNull
    public final String getCode() {
        return code;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    /**
     * 每日任务
     */
    @NotNull
    public static final List<LiveUserTask> dailyTasks = CollectionsKt.listOf(
            DAILY_WIN_DIAMOND_IN_LUCKY_GIFT,
            DAILY_GAME_WIN_DIAMOND

    );

    /**
     * FIRST_RECHARGE and DAILY_WIN_5_TIMES_IN_GAMES are in no group list, so every isXxxTask check
     * returns false for them.
     */
    public final boolean isDailyTask() {
        return dailyTasks.contains(this);
    }

    /**
     * 一次性任务
     */
    @NotNull
    public static final List<LiveUserTask> onceTasks = CollectionsKt.listOf(
            ONCE_WIN_1_TIMES_IN_WHEEL_ROULETTE,
            ONCE_WIN_1_TIMES_IN_ROYAL_BATTLE,
            ONCE_WIN_1_TIMES_IN_FRUITS_ROULETTE,
            ONCE_WIN_DIAMOND_IN_SLOT,
            ONCE_SEND_10_LUCKY_GIFTS
    );

    public final boolean isOnceTask() {
        return onceTasks.contains(this);
    }

    /**
     * 需要游戏赢一次类型任务
     */
    @NotNull
    public static final List<LiveUserTask> win1TimesTasks = CollectionsKt.listOf(
            ONCE_WIN_1_TIMES_IN_FRUITS_ROULETTE,
            ONCE_WIN_1_TIMES_IN_ROYAL_BATTLE,
            ONCE_WIN_1_TIMES_IN_WHEEL_ROULETTE
    );

    /**
     * Every member of win1TimesTasks is also in onceTasks, so a true result here means isOnceTask
     * is true as well.
     */
    public final boolean isWin1TimesTask() {
        return win1TimesTasks.contains(this);
    }

    /**
     * 需要赢钻石数量类型任务
     */
    @NotNull
    public static final List<LiveUserTask> winDiamondTasks = CollectionsKt.listOf(ONCE_WIN_DIAMOND_IN_SLOT);

    /**
     * Only ONCE_WIN_DIAMOND_IN_SLOT matches; the two daily diamond tasks return false.
     */
    public final boolean isWinDiamondTask() {
        return winDiamondTasks.contains(this);
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
