/*
 * Uses the same ascending dayTime order as LiveTaskDayComparatorA, and equal dayTime values
 * compare as zero.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.LiveTaskDay

class LiveTaskDayComparatorB : Comparator<LiveTaskDay> {
    override fun compare(o1: LiveTaskDay, o2: LiveTaskDay): Int =
        compareValues(o1.dayTime, o2.dayTime)
}
