/*
 * Orders agency levels by rank from highest to lowest by passing o2 before o1 to compareValues.
 */
package com.fensara.live.biz.live.rank.agency

import com.fensara.live.biz.live.AgencyLevel
import kotlin.comparisons.compareValues

internal class SortedByDescendingComparator<T> : Comparator<AgencyLevel> {
    override fun compare(o1: AgencyLevel, o2: AgencyLevel): Int {
        return compareValues(o2.rank, o1.rank)
    }
}
