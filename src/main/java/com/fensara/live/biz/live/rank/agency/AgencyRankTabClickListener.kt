/*
 * Handles taps on the agency rank tab strips, with one listener per strip picked by tabType: 0 for
 * level tabs, any other value for week tabs. Both paths change state owned by AgencyRankDelegate
 * (mTabsRecord, savedTabsRecord, isFirstLoad and the tab adapters). They call saveScrollState
 * before replacing the record and then ask rankVM for data.
 */
package com.fensara.live.biz.live.rank.agency

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class AgencyRankTabClickListener(private val delegate: AgencyRankDelegate, private val tabType: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (tabType) {
            0 -> {
                // Level tab: reload the rank only when another level is picked
                delegate.apply {
                    val newLevel = levelTabAdapter.data[position]
                    if (newLevel != mTabsRecord.agencyLevel) {
                        // Scroll state is saved before agencyLevel changes, so it is stored
                        // against the old level.
                        saveScrollState()
                        mTabsRecord.agencyLevel = newLevel
                        levelTabAdapter.selectedPosition = levelTabAdapter.data.indexOf(mTabsRecord.agencyLevel)
                        levelTabAdapter.notifyDataSetChanged()
                        isFirstLoad = true
                        rankVM.fetchRankDataOrCache(mTabsRecord.thisWeek,  mTabsRecord.agencyLevel!!)
                    }
                }
            }
            else -> {
                // Week tab: position 1 is this week; the previous record is kept to be restored on switching back
                delegate.apply {
                    if (weekTabAdapter.selectedPosition != position) {
                        val oldPosition = weekTabAdapter.selectedPosition
                        weekTabAdapter.selectedPosition = position
                        // The old and new rows are both notified so the selection highlight moves;
                        // notifying only the new row would leave the old one drawn as selected.
                        weekTabAdapter.notifyItemChanged(oldPosition)
                        weekTabAdapter.notifyItemChanged(weekTabAdapter.selectedPosition)
                        rankVM.currentPage.value = weekTabAdapter.selectedPosition

                        saveScrollState()
                        // The two records swap. The new record takes its level and scroll from
                        // savedTabsRecord, which is the state from the last visit to that week,
                        // and the current record becomes saved. Example: on this week at level A
                        // scrolled to index 5, tapping position 0 gives level A, scrollIndex null
                        // and offset 0. Tapping 1 again restores level A at index 5.
                        val newRecord = AgencyRankDelegate.TabsRecord(true)
                        val thisWeek = position == 1
                        newRecord.thisWeek = thisWeek
                        newRecord.agencyLevel = savedTabsRecord?.agencyLevel ?: mTabsRecord.agencyLevel
                        newRecord.scrollIndex = savedTabsRecord?.scrollIndex
                        newRecord.scrollOffset = savedTabsRecord?.scrollOffset ?: 0
                        savedTabsRecord = mTabsRecord
                        mTabsRecord = newRecord
                        isFirstLoad = true

                        rankVM.fetchWeekLevelDataOrCache(thisWeek)

                        // Rank data is fetched only when a level is known; otherwise only the week
                        // level list is requested.
                        mTabsRecord.agencyLevel?.let {
                            rankVM.fetchRankDataOrCache(mTabsRecord.thisWeek, it)
                        }
                        // Reselection is skipped while the level list is empty. indexOf returns -1
                        // when the saved level is not in the current list.
                        if (levelTabAdapter.itemCount != 0) {
                            levelTabAdapter.selectedPosition = levelTabAdapter.data.indexOf(mTabsRecord.agencyLevel)
                            levelTabAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
