/*
 * Renders a horizontal row of text tabs from a list of strings and marks the tab at
 * selectedPosition as chosen. The shared base adapter inflates the tab layout and asks for a
 * ViewHolder. Each bind then compares the row position with selectedPosition and shows the
 * selected or the normal style.
 */
package com.fensara.live.biz.live.walls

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
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.RoundRectDrawable

class LiveTabAdapter(context: Context, listener: BaseAdapter.ItemClickListener) : BaseAdapter<String, BaseViewHolder>(context, listener) {

    /**
     * Each color is parsed once, on first use, and reused for every later bind.
     */
    private val selectTabTextColor by lazy {
        Color.parseColor("#FFFF3650")
    }

    private val normalTabTextColor by lazy {
        Color.parseColor("#FF333333")
    }

    /**
     * Changing this value alone restyles nothing; the affected rows must be rebound before
     * onBindItem compares against the new value.
     */
    var selectedPosition = 0

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.metulive_item_live_tab
    }

    /**
     * Every style property is set in both branches, so a recycled holder never keeps the previous
     * tab's look.
     */
    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        holder as ViewHolder
        val data = getItem(position) ?: return
        holder.tabTextView.text = data
        // For example, with selectedPosition = 1, row 1 shows its background in red bold text, and
        // rows 0 and 2 show dark grey regular text with no background.
        if (position == selectedPosition) {
            holder.backgroundView.setVisibleOrGone(true)
            holder.tabTextView.setTextColor(selectTabTextColor)
            holder.tabTextView.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.backgroundView.setVisibleOrGone(false)
            holder.tabTextView.setTextColor(normalTabTextColor)
            holder.tabTextView.typeface = Typeface.DEFAULT
        }
    }

    override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val backgroundView = itemView.findViewById<View>(R.id.v_bg)
        val tabTextView = itemView.findViewById<TextView>(R.id.tv_tab)

        init {
            // The white pill-shaped background is built once per holder with a 100 dp corner
            // radius and starts hidden until a bind selects it.
            backgroundView.background = RoundRectDrawable.createRoundRect(Color.WHITE, 100.dpToPixels())
            backgroundView.setVisibleOrGone(false)
        }
    }
}
