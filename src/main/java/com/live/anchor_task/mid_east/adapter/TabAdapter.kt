/*
 * Binds each TabBean to a tab row. The row whose adapter position equals selectedPosition gets
 * full opacity, bold text and a visible indicator. Every other row is dimmed to 40% with normal
 * weight, and each row's red dot follows its item's own flag.
 */
package com.live.anchor_task.mid_east.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible

class TabAdapter(list: MutableList<TabBean>) :
    BaseQuickAdapter<TabBean, BaseViewHolder>(R.layout.metulive_item_anchor_task_mid_east_tab, list) {

    /**
     * Read only while a row binds, so after changing it the affected rows must be rebound before
     * the styling moves.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: TabBean) {
        val isSelected = selectedPosition == holder.bindingAdapterPosition

        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.name
        tvName.alpha = if (isSelected) 1f else 0.4f
        tvName.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        holder.getView<ImageView>(R.id.iv_indicator).setVisible(isSelected)
        holder.getView<ImageView>(R.id.iv_task_reddot).setVisible(item.showRedDot)
    }
}
