/*
 * Turns each emitted map of week data into screen state, working on the delegate's state through
 * with(delegate). It picks the entry for the week in mTabsRecord.thisWeek. A successful response
 * with data shows the content, sets the agency level and selected tab once, and emits the progress
 * bars. A failed response, or one without data, goes to handleRankResponse. A missing week entry
 * or a null response changes nothing on screen.
 */
package com.fensara.live.biz.live.rank.agency

import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.isResponseSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class RankDataCollector(
    private val delegate: AgencyRankDelegate
) : FlowCollector<Map<Boolean, AgencyRankVM.WeekData?>> {

    override suspend fun emit(dataMap: Map<Boolean, AgencyRankVM.WeekData?>) = with(delegate) {
        // The map is keyed by whether the data is for this week, so a false thisWeek reads the
        // other week's entry.
        val currentWeekData = dataMap[mTabsRecord.thisWeek]
        currentWeekData.toString()
        if (currentWeekData != null) {
            val response = currentWeekData.response
            if (response != null) {
                if (isResponseSuccess(response)) {
                    val currentWeekDto = response.data
                    if (currentWeekDto != null) {
                        // The content is shown and the empty and loading layouts are hidden before
                        // the bars are built, so a later failure in this branch leaves the content
                        // visible.
                        coordinatorLayout?.setViewVisible(true)
                        layoutEmpty?.setViewVisible(false)
                        layoutLoading?.setViewVisible(false)

                        // The level is only filled in while it is still null, so later emissions
                        // leave mTabsRecord.agencyLevel and the selected tab as they are.
                        if (mTabsRecord.agencyLevel == null) {
                            mTabsRecord.agencyLevel = currentWeekData.agencyLevel
                            // Select the tab of the current agency level, or the first tab if none matches
                            levelTabAdapter.selectedPosition = levelTabAdapter.data.indexOfFirst {
                                it.levelName == (mTabsRecord.agencyLevel?.levelName)
                            }.coerceAtLeast(0)
                        }

                        // Bars are added in a fixed order (credit, broadcaster count, game
                        // rebate), and each is added only when its next-level target is present,
                        // so the list can be empty.
                        val itemDataList = mutableListOf<ProgressBarItemData>()
                        val nextLevelCredit = currentWeekDto.nextLevelCredit
                        if (nextLevelCredit != null) {
                            val creditMax = nextLevelCredit.toLong()
                            // A missing user value counts as zero; for example a credit of 1500
                            // against a target of 5000 gives a bar at 1500f of 5000f.
                            val creditProgress = currentWeekDto.userLevelCredit ?: 0L
                            val currentCreditStr = creditProgress.formatNumber(false)
                            val maxCreditStr = creditMax.formatNumber(false)
                            itemDataList.add(ProgressBarItemData(
                                StringsHelper.getString("agency_rank_progress_credit_label"),
                                creditProgress.toFloat(), creditMax.toFloat(), currentCreditStr, maxCreditStr
                            ))
                        }
                        val nextLevelBroadcasterCount = currentWeekDto.nextLevelBroadcasterCount
                        if (nextLevelBroadcasterCount != null) {
                            val broadcasterMax = nextLevelBroadcasterCount
                            val broadcasterProgress = currentWeekDto.userLevelBroadcasterCount ?: 0
                            itemDataList.add(ProgressBarItemData(
                                StringsHelper.getString("agency_rank_progress_broadcast_label"),
                                broadcasterProgress.toFloat(), broadcasterMax.toFloat(),
                                broadcasterProgress.toString(), broadcasterMax.toString()
                            ))
                        }
                        val nextLevelGameRebateCondition = currentWeekDto.nextLevelGameRebateCondition
                        if (nextLevelGameRebateCondition != null) {
                            val gameRebateProgress = currentWeekDto.userLevelGameRebateCount ?: 0
                            // The label template takes the target and the rate as strings, in that
                            // order.
                            val gameRebateLabel = StringsHelper.getString("agency_rank_progress_game_rebate_label").format(
                                (nextLevelGameRebateCondition.target ?: 0).toString(),
                                nextLevelGameRebateCondition.rate.toString()
                            )
                            itemDataList.add(ProgressBarItemData(
                                gameRebateLabel, gameRebateProgress.toFloat(), (nextLevelGameRebateCondition.target ?: 0).toFloat(),
                                gameRebateProgress.toString(), (nextLevelGameRebateCondition.target ?: 0).toString()
                            ))
                        }
                        // The list is emitted even when it is empty, so bars from an earlier
                        // emission are replaced rather than kept.
                        progressBarItems.emit(itemDataList)
                    } else {
                        // A successful response with no data is passed to handleRankResponse, the
                        // same as a failed one.
                        showErrorResponse(response)
                    }
                } else {
                    showErrorResponse(response)
                }
            }
        }
    }
}
