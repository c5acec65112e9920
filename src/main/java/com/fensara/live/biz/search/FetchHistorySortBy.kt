package com.fensara.live.biz.search

/**
 * Orders search history oldest first by ascending time.
 */
class FetchHistorySortBy : Comparator<SearchHistoryBean> {
    override fun compare(o1: SearchHistoryBean, o2: SearchHistoryBean): Int {
        return compareValues(o1.time, o2.time)
    }
}
