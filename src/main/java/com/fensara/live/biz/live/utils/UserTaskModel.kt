/*
 * Keeps the latest user task info in LiveData and decides whether the task entry shows. It also
 * decides whether the red dot is stale, which is true once the saved time falls on another
 * calendar day.
 */
package com.fensara.live.biz.live.utils

import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.liv.usercenter.user_task.LiveUserTaskInfoResp
import com.fensara.live.biz.strategy.StrategyManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UserTaskModel {
    val taskInfoLiveData = MutableLiveData<LiveUserTaskInfoResp?>()

    fun saveRedDotTime() {
        SharedPreferenceUtil.putLong(
            "USER_TASK_RED",
            System.currentTimeMillis()
        )
    }

    /**
     * Null info or a null hasTask counts as having a task, so the entry hides only when hasTask is
     * false or the app is the review package.
     */
    fun isTaskEntryVisible(): Boolean {
        return (taskInfoLiveData.value?.hasTask != false) &&
                !StrategyManager.getInstance().config.isReviewPkg
    }

    /**
     * If no time was ever saved, 0 gives the epoch date, so the dot reads as stale.
     */
    fun isRedDotStale(): Boolean {
        val lastTime =
            SharedPreferenceUtil.getLong("USER_TASK_RED", 0L)
        val currentTime = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val lastDate = Date(lastTime)
        val currentDate = Date(currentTime)
        return sdf.format(lastDate) != sdf.format(currentDate)
    }
}
