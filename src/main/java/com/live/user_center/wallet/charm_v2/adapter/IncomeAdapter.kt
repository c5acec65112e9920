/*
 * Shows income entries as a node list built from two providers, picking the view type for each
 * position from the node's class.
 */
package com.live.user_center.wallet.charm_v2.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class IncomeAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(IncomeTypeProvider())
        addNodeProvider(IncomeItemProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // 1 matches IncomeItemProvider's itemViewType, and -1 marks a node of neither class.
        return when (node) {
            is IncomeTypeProvider.Node -> 0
            is IncomeItemProvider.Node -> 1
            else -> -1
        }
    }
}
