/*
 * Turns a task's raw progress into display strings chosen once in init by unit. Time-like and
 * empty units append the unit's suffix to the number, and amount units pass it through
 * formatAmount.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.utils.formatAmount

data class TaskProgressBean(val recordId: Long, val title: String,
                       // 单位
                       val unit: TaskProgressUnit,
                       val taskProgressResp: TaskProgressResp?, val rewarded: Boolean? = null,
                       val rewardDiamond: Long? = null,
                       val progressRewardList: List<AnchorProgressReward>? = null) {

    /**
     * Both values are fixed at construction, so the when must cover every unit for each val to be
     * assigned.
     */
    val currentDisplay: String
    val targetDisplay: String

    init {
        when (unit) {
            TaskProgressUnit.MIN, TaskProgressUnit.HOURS, TaskProgressUnit.DAYS, TaskProgressUnit.EMPTY -> {
                currentDisplay = "${taskProgressResp?.current ?: 0}${unit.unit}"
                targetDisplay = "${taskProgressResp?.target ?: 0}${unit.unit}"
            }
            TaskProgressUnit.MONEY, TaskProgressUnit.CHARM, TaskProgressUnit.GAME_AND_NORMAL_DIAMOND -> {
                // Here a missing progress or value is shown as a formatted zero.
                currentDisplay = formatAmount(taskProgressResp?.current ?: 0, false)
                targetDisplay = formatAmount(taskProgressResp?.target ?: 0, false)
            }
        }
    }

    // Progress on a 0–100 scale; a missing or zero target counts as no progress
    fun getProgressPercent(): Float {
        val target = taskProgressResp?.target ?: 0L
        if (target <= 0L) return 0f
        return ((taskProgressResp?.current ?: 0L) * 100f / target).coerceIn(0f, 100f)
    }
}
