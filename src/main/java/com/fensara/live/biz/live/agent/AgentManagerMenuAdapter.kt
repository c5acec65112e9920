/*
 * Binds IconLabelMenu entries into rows that show a name, an icon, an unread badge and either a
 * red dot or a reward tag. BaseAdapter supplies the items and the click listener, and this
 * subclass only picks the row layout, creates holders and fills them.
 */
package com.fensara.live.biz.live.agent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper

class AgentManagerMenuAdapter(context: Context, itemClickListener: BaseAdapter.ItemClickListener) :
    BaseAdapter<IconLabelMenu, BaseViewHolder>(context, itemClickListener) {

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.minglive_agency_manager_menu_item
    }

    override fun onCreateItemViewHolder(itemView: View, viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindItem(viewHolder: BaseViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // A null item leaves the row as it was, and an item of another type would fail the cast.
        val data = getItem(position)
        if (data == null) return

        holder.tvMenu.text = data.menuName
        holder.ivMenu.setImageResource(data.imageRes)
        if (data.msgCount > 0) {
            // Counts up to 99 show as they are and larger ones are capped, so 42 shows 42 and 150
            // shows 99+; zero or less hides the badge.
            holder.tvUnread.text = if (data.msgCount <= 99) data.msgCount.toString() else "99+"
            holder.tvUnread.setVisible(true)
        } else {
            holder.tvUnread.setVisible(false)
        }
        // Only the invite entry shows its red-point flag as the reward tag, and both branches set
        // both views so recycled rows keep no stale state.
        if (data == IconLabelMenu.INVITE_USER) {
            holder.tvRewardTag.setVisible(data.redPoint)
            holder.viewRed.setVisible(false)
        } else {
            holder.tvRewardTag.setVisible(false)
            holder.viewRed.setVisible(data.redPoint)
        }
    }

    inner class ViewHolder constructor(view: View) : BaseViewHolder(view) {
        val tvUnread: TextView = itemView.findViewById(R.id.tv_unread_msg)
        val tvRewardTag: TextView = itemView.findViewById(R.id.tv_reward_tag)
        val tvMenu: TextView = itemView.findViewById(R.id.tv_menu)
        val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
        val viewRed: View = itemView.findViewById(R.id.view_red_point)

        init {
            // The tag text is the same for every row, so it is set once per holder.
            tvRewardTag.text = StringsHelper.getString("level_rewards")
        }
    }
}
