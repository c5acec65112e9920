/*
 * Shows a row of string tabs in which only the item at selectedPosition gets a visible indicator
 * and white text, while every other tab hides the indicator and uses unselectedColor. Each
 * position inflates the same layout and is wrapped in ViewHolder. onBindItem restyles a row each
 * time it is bound, so a caller that changes selectedPosition must rebind the affected rows to see
 * the new highlight.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder

class LiveOptTabAdapter(context: Context, listener: BaseAdapter.ItemClickListener) :
    BaseAdapter<String, BaseViewHolder>(context, listener) {

    /**
     * Zero-based index of the highlighted tab, so the first tab starts highlighted; nothing in the
     * adapter itself changes it.
     */
    @JvmField
    var selectedPosition = 0
    @JvmField
    val unselectedColor: Int = Color.parseColor("#80FFFFFF")

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.metulive_live_rank_tab_item
    }

    override fun onCreateItemViewHolder(
        view: View,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val text = getItem(position) as String?
        if (text != null) {
            vh.titleView.text = text
            if (position == selectedPosition) {
                vh.selectIndicator.setVisibleOrGone(true)
                vh.titleView.setTextColor(Color.WHITE)
            } else {
                vh.selectIndicator.setVisibleOrGone(false)
                vh.titleView.setTextColor(unselectedColor)
            }
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        @JvmField
        val titleView: TextView = itemView.findViewById(R.id.tv_tab)
        @JvmField
        val selectIndicator: View = itemView.findViewById(R.id.v_select)
    }
}
