/*
 * Applies a picked period: shows its label, clears the selected page's current sub-tab records,
 * drops that tab's cache and fetches its records for the new period. The pair's first value must
 * parse as a Long timestamp, or toLong throws.
 */
package com.fensara.live.biz.ds

import com.fensara.live.biz.ds.fragments.DSBaseVM

class PeriodSelectedListener(private val activity: DiamondSellerHomeActivity) :
    (Pair<String, String>) -> Unit {

    override fun invoke(option: Pair<String, String>) {
        activity.tvDateOptions.text = option.second
        @Suppress("UNCHECKED_CAST")
        val selectedVM = activity.fragmentsVM.get(activity.tabAdapter.selectedIndex) as DSBaseVM<Any>
        val periodLabel = option.second
        val periodTimestamp = option.first.toLong()
        // 切换周期: 先清空当前TAB的记录, 再按新周期重新加载
        selectedVM.publishRecord(
            selectedVM.currentTabKey,
            DSBaseVM.RecordData(1, false, periodLabel = periodLabel, periodTimestamp = periodTimestamp, records = arrayListOf())
        )
        selectedVM.recordCache.remove(selectedVM.currentTabKey)
        selectedVM.fetchRecords(
            selectedVM.currentTabKey, null,
            Pair(periodTimestamp, periodLabel), false
        )
    }

}
