/*
 * Lists the charm-to-diamond exchange tiers and tracks one selected tier, shown through each row
 * view's selected state. Setting selectedPosition refreshes only the old and new rows, passing a
 * payload. With that payload the payload overload of convert runs, which updates the selection
 * flag without rebinding the texts. The full convert fills in the diamond and charm amounts and
 * the optional crossed-out original price.
 */
package com.live.user_center.wallet.charm_v2.exchange.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.bean.CharmFlowExchangeLevel
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.utils.formatCount

/**
 * 魅力值兑换档位
 */
class ExchangeLevelAdapter(list: MutableList<CharmFlowExchangeLevel>) : BaseQuickAdapter<CharmFlowExchangeLevel, BaseViewHolder>(
    R.layout.metulive_item_charm_flow_exchange_level, list
) {
    var selectedPosition: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            // Both the old and new index are range-checked, so a value such as -1 or one past the
            // list refreshes nothing; e.g. moving from 2 to 0 refreshes rows 2 and 0 only.
            val itemCount = this.itemCount
            if (field >= 0 && field < itemCount) {
                notifyItemChanged(field, 0)
            }
            field = value
            if (field >= 0 && field < itemCount) {
                notifyItemChanged(field, 0)
            }
        }

    override fun convert(holder: BaseViewHolder, item: CharmFlowExchangeLevel, payloads: List<Any>) {
        // getItemPosition finds the item's index in the data, so the row is marked selected only
        // when that index equals selectedPosition.
        holder.itemView.isSelected = selectedPosition == getItemPosition(item)
    }

    override fun convert(holder: BaseViewHolder, item: CharmFlowExchangeLevel) {
        holder.itemView.isSelected = selectedPosition == getItemPosition(item)
        holder.getView<TextView>(R.id.tv_diamond).text = formatCount(item.diamond)
        holder.getView<TextView>(R.id.tv_charming).text = formatCount(item.credit)
        val originalDiamond = holder.getView<TextView>(R.id.tv_origin_diamond)
        // Draws the original price crossed out; the view is hidden when the tier has no original
        // price.
        originalDiamond.paint.flags = originalDiamond.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        if (item.originalDiamond == null) {
            originalDiamond.setViewVisible(false)
        } else {
            originalDiamond.setViewVisible(true)
            originalDiamond.text = item.originalDiamond.toString()
        }
    }
}
