/*
 * Supplies view type 4 for the party tab of the south-asia anchor task list. onViewHolderCreated
 * fills the fixed empty message and game title, hides the detail button and gives the detail layer
 * a rounded background, using getViewOrNull so a layout without one of these views is skipped.
 * convert only switches between the loading animation and the empty layer and always hides the
 * task-info layout. onViewAttachedToWindow restarts the loading animation while it is visible.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.showIf
import com.fensara.live.biz.live.PartyTaskInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp2px
import com.fensara.live.widget.RoundRectDrawable

class PartyPageProvider : BaseNodeProvider() {
    companion object {
        /**
         * A PartyTaskInfo with all sixteen fields null, shared by every convert call.
         */
        @JvmField
        val emptyTaskInfo = PartyTaskInfo(null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null)
    }

    class Node : BaseNode() {
        override val childNode: MutableList<BaseNode>?
            get() = null
    }

    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_south_asia_type_party

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getViewOrNull<TextView>(io.rong.imkit.R.id.tv_empty)?.text =
            StringsHelper.getString("party_task_empty")
        viewHolder.getViewOrNull<TextView>(R.id.tv_game_title)?.text = StringsHelper.getString("game_bet_reward")
        // INVISIBLE hides the button but keeps its space in the layout.
        viewHolder.getViewOrNull<View>(R.id.btn_game_detail)?.visibility = View.INVISIBLE
        viewHolder.getViewOrNull<View>(R.id.layer_game_detail)?.background =
            RoundRectDrawable.create(Color.parseColor("#FFF9F9F9"), dp2px(6))
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // info is true when the shared info is null, which shows loading; false shows the empty
        // layer.
        val info = (item as Node)
            .let { emptyTaskInfo.let { null == it } }

        helper.getView<View>(R.id.layout_task_info).showIf(false)
        helper.getView<SVGAImageView>(R.id.iv_loading).showIf(info)
        helper.getView<View>(R.id.layer_empty).showIf(!info)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        val loading = holder.getView<SVGAImageView>(R.id.iv_loading)
        if (loading.visibility == View.VISIBLE) {
            loading.startAnimation()
        }
    }
}
