/*
 * Supplies view type 6 for the live tab of the south-asia anchor task list and hands all view work
 * to a LiveOrPartyPageHelper in live mode: initViews when a holder is created, bindItem on every
 * convert and hideLoading when a holder attaches to the window.
 */
package com.live.anchor_task.south_asia.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.live.anchor_task.mid_east.adapter.provider.LivePageProvider as MidEastLivePageProvider

open class LivePageProvider : BaseNodeProvider() {
    companion object {
        /**
         * Shared by every bind; bindItem checks it to decide whether info is missing.
         */
        @JvmField
        val taskInfo: MidEastLivePageProvider.TaskInfo = MidEastLivePageProvider.EMPTY_TASK_INFO
    }

    open class Node : BaseNode() {
        override val childNode: MutableList<BaseNode>?
            get() = null
    }

    val liveOrPartyPageHelper: LiveOrPartyPageHelper by lazy { LiveOrPartyPageHelper(true) }

    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_south_asia_type_live

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        liveOrPartyPageHelper.initViews(viewHolder)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        liveOrPartyPageHelper.bindItem(helper, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        liveOrPartyPageHelper.hideLoading(holder)
    }
}
