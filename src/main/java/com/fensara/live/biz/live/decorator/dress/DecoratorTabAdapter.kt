/*
 * Shows the decorator category tabs as a row of labels. The tab at selectedPosition gets white
 * bold text and a visible marker view, and every other tab gets the lighter color and regular
 * weight. Unlike DecoratorAdapter, changing selectedPosition does not redraw anything by itself,
 * so the caller must notify the affected rows.
 */
package com.fensara.live.biz.live.decorator.dress

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder

class DecoratorTabAdapter(
    context: Context,
    listener: ItemClickListener
) : BaseAdapter<DecoratorActivity.DecoratorTab, BaseViewHolder>(context, listener) {

    /**
     * Starts at 0, so the first tab appears selected as soon as the data is set.
     */
    var selectedPosition = 0

    /**
     * Parsed once per adapter, not on every bind.
     */
    private val unselectedColor = Color.parseColor("#FFC9C4FF")

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.metulive_decorator_tab_item
    }

    override fun onCreateItemViewHolder(
        itemView: View,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // A missing tab returns before the selection styling runs, so the row keeps its earlier
        // look.
        val item = getItemSafe(position) as DecoratorActivity.DecoratorTab? ?: return
        viewHolder.tvTab.text = item.tabName

        val isSelected = selectedPosition == position
        viewHolder.vTag.setVisibleOrGone(isSelected)

        // Both branches set the color and the typeface, so a recycled row never keeps the bold
        // style from a tab that was selected before.
        if (isSelected) {
            viewHolder.tvTab.setTextColor(Color.WHITE)
            viewHolder.tvTab.typeface = Typeface.DEFAULT_BOLD
        } else {
            viewHolder.tvTab.setTextColor(unselectedColor)
            viewHolder.tvTab.typeface = Typeface.DEFAULT
        }
    }

    inner class ViewHolder(v: View) : BaseViewHolder(v) {

        val tvTab: TextView = itemView.findViewById(R.id.tv_tab)
        val vTag: View = itemView.findViewById(R.id.v_tag)
    }
}
