/*
 * Supplies the rows of a spinner that shows time labels from a fixed string list. The closed
 * spinner draws a plain TextView with a down arrow built in code. The open list inflates a row
 * layout and keeps its ViewHolder in the view tag. selectedPosition marks which row is coloured
 * and flagged in the list. Changing it through setSelectedPosition triggers a redraw, while
 * writing the field directly does not.
 */
package com.allevo.business.live.flow.charm.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.CustomBindingUtils
import com.fensara.live.utils.dpToPx

class TimeSpinnerAdapter(@JvmField val items: MutableList<String>) : BaseAdapter() {
    @JvmField
    var selectedPosition: Int = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled TextView is styled only when first created, so its styling persists across
        // reuse and only the text is refreshed below.
        var tv = convertView as? TextView
        if (tv == null) {
            tv = TextView(parent.context)
            tv.setTextColor(tv.resources.getColor(R.color.color_ff333333, null))
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.textSize = 14f
            tv.includeFontPadding = false
            val drawableRight = ContextCompat.getDrawable(tv.context, R.drawable.metulive_ic_charm_flow_time_arrow_down)
            // Bounds are required because setCompoundDrawables uses the drawable's own bounds. The
            // existing left, top and bottom drawables are kept.
            CustomBindingUtils.setDrawableBounds(drawableRight, 16.dpToPx())
            tv.setCompoundDrawables(
                tv.compoundDrawables.get(0),
                tv.compoundDrawables.get(1),
                drawableRight,
                tv.compoundDrawables.get(3)
            )
            tv.compoundDrawablePadding = 4.dpToPx().toInt()
        }
        tv.text = items[position]
        return tv
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Row views are only created here with a holder in their tag, so a recycled convertView is
        // expected to carry one; the cast below fails otherwise.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.metulive_item_charm_flow_spinner_popup_time, parent, false).apply {
                tag = ViewHolder(this)
            }
        val item = items[position]
        val holder = view.tag as ViewHolder
        val isSelected = position == selectedPosition
        holder.timeText.text = item
        holder.timeText.setTextColor(
            if (isSelected) 0xFF7C42FA.toInt()
            else holder.timeText.resources.getColor(R.color.color_ff333333, null)
        )
        // Only the chosen row's icon gets the selected state; every other row is reset, since
        // views are reused.
        holder.selectIcon.isSelected = isSelected
        return holder.itemView
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rows reflect the change only after this notification, because getDropDownView reads
        // selectedPosition when it binds.
        notifyDataSetChanged()
    }

    class ViewHolder(@JvmField val itemView: View) {
        @JvmField
        var timeText: TextView = itemView.findViewById(R.id.tv_time)
        @JvmField
        var selectIcon: ImageView = itemView.findViewById(R.id.iv_select)
    }
}
