/*
 * Acts as a Context-taking factory that builds a LiveTaskProgressBar from the stage data it
 * captures.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.content.Context

import com.live.anchor_task.mid_east.widget.LiveTaskProgressBar
import com.live.anchor_task.mid_east.widget.TaskStageView

internal class DailyHourlyRewardBarFactory(private val stageData: TaskStageView.Data?) :
    (Context) -> LiveTaskProgressBar {
    override fun invoke(context: Context): LiveTaskProgressBar {
        val progressBar = LiveTaskProgressBar(context, null)
        val stageProgressView: TaskStageView.Data? = stageData
        progressBar.progressBar.apply {
            // Max is the reward hours converted to minutes, so 8 hours gives 480, matching
            // progress, which is already counted in minutes. Null data leaves both max and
            // progress at 0.
            max = 60 * (stageProgressView?.dailyRewardHour ?: 0) // max
            progress = stageProgressView?.curFinishMin ?: 0 // current progress
        }
        // The same possibly-null data is also passed to updateStages.
        progressBar.updateStages(stageProgressView, true)
        return progressBar
    }

}
