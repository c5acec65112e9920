/*
 * Shows the anchor's gift income for the current stream as a list: getItemLayoutId picks the row
 * layout, onCreateViewHolder binds it into an IncomeViewHolder, and onBindViewHolder fills in the
 * icon, name, count and amount from each LiveRoomIncomeItem.
 */
package com.live.gift

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.live.bean.LiveRoomIncomeItem
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.databinding.MetuliveItemIncomeflowBinding
import com.fensara.live.utils.formatAmount

/**
 * 主播端本场收入流视图
 */
class AnchorIncomeFlowAdapter(context: Context) : BaseEmptyAdapter<LiveRoomIncomeItem, IncomeViewHolder>(context) {
    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder below.
        val vh = holder as IncomeViewHolder
        val context = vh.binding?.root?.context ?: return
        val item = getItem(position) ?: return
        GlideApp.with(vh.binding.giftTypeIcon).load(item.giftIcon).into(vh.binding.giftTypeIcon)
        vh.binding.giftNameText.text = item.giftName
        vh.binding.giftCountText.text = "x${item.comboCount}"
        // The amount is credit times comboCount, each defaulting to 1 when null, so credit 50 with
        // comboCount 3 gives 150 before formatAmount runs.
        vh.binding.giftIncomeText.text = formatAmount(((item.credit ?: 1L) * (item.comboCount ?: 1)), false)
    }

    override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): IncomeViewHolder? {
        val binding = MetuliveItemIncomeflowBinding.bind(view)
        return IncomeViewHolder(binding.root, binding)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.metulive_item_incomeflow
    }
}
