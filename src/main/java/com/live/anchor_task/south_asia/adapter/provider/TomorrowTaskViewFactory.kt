/*
 * Builds a TaskProgressView showing one credit node per day. It sorts the node list by dayTime and
 * maps each node to a TaskProgress carrying formatted credit, a day label and a state. Null info
 * or a null node list leaves the progress unset.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.content.Context

import com.fensara.live.biz.live.party.widget.TaskProgressView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class TomorrowTaskViewFactory(private val info: HostEarningsPageProvider.TaskInfo?) :
    (Context) -> TaskProgressView {

    override fun invoke(context: Context): TaskProgressView {
        return TaskProgressView(context).apply {
            setTopBitmapRes(com.mingu.live.R.drawable.ic_charming_value)
            info?.info?.apply {
                // Sorting keeps the nodes in time order, which the state logic relies on. Nodes
                // with a null dayTime sort first.
                liveTaskDayNodeList?.sortedBy { it.dayTime }?.run {
                    // The flag stays -1 until the today node is seen and is 1 after that.
                    var itemIndex = -1
                    setProgress(this.map {
                        // The state is 0 for today, 1 for nodes after today and -1 for nodes
                        // before it. The flag is updated in also, after the node is built, so
                        // today itself keeps 0. For example, nodes [earlier, today, later] get -1,
                        // 0, 1.
                        TaskProgressView.TaskProgress(
                            progress = (it.curDayCredit ?: 0L).formatAmount(false),
                            day = if (it.isToday == true) StringsHelper.getString("day_range_today") else {
                                // A null dayTime yields an empty label.
                                it.dayTime?.run {
                                    // dayTime is converted to a Long and used as epoch
                                    // milliseconds.
                                    val date = Date(this.toLong())
                                    SimpleDateFormat(
                                        "MMM.\ndd", Locale.ENGLISH
                                    ).apply {
                                        // Formatting in UTC keeps the label from shifting with the
                                        // device time zone.
                                        timeZone = TimeZone.getTimeZone("UTC")
                                    }.format(date)
                                }.orEmpty()
                            },
                            state = if (it.isToday == true) 0 else if (itemIndex != -1) 1 else -1
                        ).also { _ ->
                            if (itemIndex == -1 && it.isToday == true) itemIndex = 1
                        }
                    })
                }
            }
        }
    }
}
