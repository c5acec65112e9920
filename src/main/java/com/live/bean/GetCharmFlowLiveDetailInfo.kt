/*
 * Holds one page of charm flow live details together with its paging counters.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GetCharmFlowLiveDetailInfo {
    var totalPage: Int? = null
    var curPage: Int? = null
    var detailList: List<CharmFlowLiveDetail>? = null

    /**
     * False if either counter is missing; otherwise true while pages remain, so totalPage 3 with
     * curPage 2 gives true.
     */
    val hasNext: Boolean
        get() {
            // The local copies let the mutable properties be smart-cast after the null check.
            val totalPage = totalPage
            val curPage = curPage
            if (totalPage == null || curPage == null) {
                return false
            }
            return totalPage > curPage
        }
}
