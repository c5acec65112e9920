/*
 * Wraps another decorator comparator and breaks its ties by receiveTime. The arguments are swapped
 * for that comparison, so the larger receiveTime sorts first.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.DecoratorItem
import kotlin.comparisons.compareValues

class ReceiveTimeComparator(private val comparator: Comparator<DecoratorItem>) :
    Comparator<DecoratorItem> {
    override fun compare(a: DecoratorItem, b: DecoratorItem): Int {
        val value = comparator.compare(a, b)
        return if (value == 0) {
            compareValues(b.receiveTime, a.receiveTime)
        } else {
            value
        }
    }
}
