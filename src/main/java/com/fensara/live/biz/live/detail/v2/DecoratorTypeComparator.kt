/*
 * Orders decorators by where their type sits in the view model's decoratorOrder.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.DecoratorItem
import kotlin.comparisons.compareValues

class DecoratorTypeComparator(private val viewModel: DetailV2ViewModel) : Comparator<DecoratorItem> {
    override fun compare(a: DecoratorItem, b: DecoratorItem): Int {
        // indexOf returns -1 for a type not in the array, so such items sort before every listed
        // type.
        val aIndex = viewModel.decoratorOrder.indexOf(a.decoratorType)
        val bIndex = viewModel.decoratorOrder.indexOf(b.decoratorType)

        return compareValues(aIndex, bIndex)
    }
}
