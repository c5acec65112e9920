/*
 * Supplies one row type for a node-based list by handing all view work to a single
 * LiveOrPartyPageHelper, built lazily with false and shared by every holder. The adapter calls
 * onViewHolderCreated first, so initViews sets a holder up before convert binds an item to it.
 * hideLoading runs again each time a holder is attached to the window.
 */
package com.live.anchor_task.south_asia.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.anchor_task.mid_east.adapter.provider.LivePageProvider
import com.mingu.live.R

class SuperPartyPageProvider : BaseNodeProvider() {

    companion object {
        @JvmField
        val liveTaskInfo: LivePageProvider.TaskInfo = LivePageProvider.EMPTY_TASK_INFO
    }

    private val liveOrPartyPageHelper by lazy {
        LiveOrPartyPageHelper(false)
    }

    override val itemViewType: Int
        get() = 7

    /**
     * The final null childNode makes every subclass a leaf, so the node adapter never has children
     * to expand under it.
     */
    open class Node : BaseNode() {
        final override val childNode: MutableList<BaseNode>?
            get() = null
    }

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_south_asia_type_live

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        liveOrPartyPageHelper.bindItem(helper, item)
    }

    /**
     * @param holder BaseViewHolder的子类
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        liveOrPartyPageHelper.hideLoading(holder)
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        liveOrPartyPageHelper.initViews(viewHolder)
    }

}
