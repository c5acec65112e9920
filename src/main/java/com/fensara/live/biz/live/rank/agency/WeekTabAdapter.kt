/*
 * Builds the tab strip for choosing a week in the agency ranking. Each string in the list becomes
 * a bold, centered TextView created in code rather than from a layout. getItemViewType splits the
 * tabs into the first tab and the rest, and swaps the two when Arabic is enabled.
 * onCreateViewHolder uses that type to pick the left or right backgrounds. convert then finds the
 * text view through the shared tabTextId, sets the label and marks the tab at selectedPosition as
 * selected.
 */
package com.fensara.live.biz.live.rank.agency

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensara.live.R
import com.fensara.live.biz.live.utils.LiveContextWrapper

class WeekTabAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(0, list) {

    companion object {
        /**
         * Generated once per process and given to every tab TextView, so convert can find the view
         * by this id in any holder.
         */
        val tabTextId = ViewCompat.generateViewId()
    }

    /**
     * Read only in convert, so a new value shows only on rows that are rebound after the change.
     */
    var selectedPosition = 0

    override fun getItemViewType(position: Int): Int {
        val itemType = if (position == 0) 0 else 1
        // With two tabs, position 0 is type 0 and position 1 is type 1. With Arabic enabled, 1 xor
        // 0 gives 1 for position 0 and 1 xor 1 gives 0 for position 1, so the left and right
        // backgrounds trade places.
        return if (LiveContextWrapper.arabicEnabled) 1 xor itemType else itemType
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val tv = holder.getView<TextView>(tabTextId)
        tv.text = item
        tv.isSelected = selectedPosition == holder.bindingAdapterPosition
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val tv = TextView(parent.context)
        tv.id = tabTextId
        tv.textSize = 13f
        tv.typeface = Typeface.DEFAULT_BOLD
        tv.gravity = Gravity.CENTER
        tv.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(0),
                ),
                intArrayOf(
                    0xFF681D00.toInt(),
                    0xFF9D9163.toInt(),
                ),
            ),
        )
        // The selected entry is added first because the empty state set matches every state and
        // the first matching entry wins.
        tv.background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(
                    parent.context,
                    if (viewType == 0) R.drawable.ic_agency_rank_week_tab_left_bg_selected
                    else R.drawable.ic_agency_rank_week_tab_right_bg_selected,
                ),
            )
            addState(
                intArrayOf(),
                ContextCompat.getDrawable(
                    parent.context,
                    if (viewType == 0) R.drawable.ic_agency_rank_week_tab_left_bg
                    else R.drawable.ic_agency_rank_week_tab_right_bg,
                ),
            )
        }
        return createBaseViewHolder(tv)
    }
}
