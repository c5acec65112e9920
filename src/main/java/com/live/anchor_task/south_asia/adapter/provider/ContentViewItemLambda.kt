/*
 * Composes one lazy-list item that stacks the weekly earnings, daily hourly reward and task detail
 * sections from a single observed TaskInfo state, with fixed gaps between them. The provider draws
 * each section and receives null whenever no data is loaded.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.live.anchor_task.mid_east.widget.TaskStageView

internal class ContentViewItemLambda(
    private val provider: HostEarningsPageProvider,
    private val dataBean: State<HostEarningsPageProvider.TaskInfo?>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading dataBean.value here subscribes the item to the state, so all three sections
        // recompose together when it changes.
        provider.WeeklyEarningsView(dataBean.value?.info)
        Spacer(Modifier.height(10.dp))
        // Stage data is built only when info exists; otherwise the reward view gets null.
        provider.DailyHourlyRewardView(dataBean.value?.info?.let {
            TaskStageView.Data(
                curFinishMin = it.curFinishMin,
                dailyRewardHour = it.levelRewardHour,
                dailyHourRewardCredit = it.getActualHourlyRewardCredit(),
                newcomer = it.newcomer,
                level = it.level
            )
        })
        Spacer(Modifier.height(10.dp))
        provider.TomorrowTaskLevelView(dataBean.value)
        Spacer(Modifier.height(40.dp))
    }

}
