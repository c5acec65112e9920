/*
 * Orders task days by ascending dayTime, and compareValues ranks a null dayTime first.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.LiveTaskDay

class LiveTaskDayComparatorA : Comparator<LiveTaskDay> {
    override fun compare(o1: LiveTaskDay, o2: LiveTaskDay): Int =
        compareValues(o1.dayTime, o2.dayTime)
}
