/*
 * Draws a row of tab titles in which at most one is marked selected, with an indicator image and
 * dark text, while the others are grey. The caller moves the mark with setSelectedPosition.
 */
package com.fensara.live.biz.live.detail.v2

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R

class DetailV2TabAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_detail_v2_tab, list) {

    /**
     * A value of -1 means no tab is selected at first.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        if (this.selectedPosition != position) {
            val oldPosition = this.selectedPosition
            this.selectedPosition = position
            // Only the old and new rows rebind: moving from 0 to 2 redraws row 0 grey and row 2
            // with its indicator.
            notifyItemChanged(oldPosition)
            notifyItemChanged(this.selectedPosition)
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val selected = holder.bindingAdapterPosition == selectedPosition

        holder.getView<ImageView>(R.id.iv_indicator).isVisible = selected
        holder.getView<TextView>(R.id.tv_name).apply {
            text = item
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.color_ff333333 else R.color.color_C2C2C5
                )
            )
        }
    }
}
