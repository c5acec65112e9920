/*
 * Orders items by their SearchHistoryBean time, oldest first, and casting means any other element
 * type throws.
 */
package com.live.pk.invite

import com.fensara.live.biz.search.SearchHistoryBean

class SearchHistoryTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SearchHistoryBean).time,
            (o2 as SearchHistoryBean).time
        )
    }
}
