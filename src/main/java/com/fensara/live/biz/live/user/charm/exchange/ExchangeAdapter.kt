/*
 * Binds UserCharmExchangeItem entries into grid cells for the exchange screen. Each view holder
 * hands the adapter's itemClickListener to BaseViewHolder, so a tap reaches the fragment's
 * listener with the item's position. One rounded background drawable is shared by every cell.
 */
package com.fensara.live.biz.live.user.charm.exchange

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.live.UserCharmExchangeItem
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.utils.dp
import com.fensara.live.widget.RoundRectDrawable

class ExchangeAdapter(context: Context,listener: BaseAdapter.ItemClickListener): BaseAdapter<UserCharmExchangeItem, BaseViewHolder>(context, listener) {

    /**
     * Created once and shared by all cells, with 4dp corners.
     */
    private val btnDiamondBg by lazy {
        RoundRectDrawable.create(Color.parseColor("#FF7C42FA"), 4.dp)
    }

    override fun getItemLayoutRes(viewType: Int): Int = R.layout.item_user_charm_exchange_item

    override fun onCreateItemViewHolder(
        v: View,
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder = ViewHolder(v)

    override fun onBindItem(
        vhParent: BaseViewHolder,
        position: Int,
    ) {
        val vh = vhParent as ViewHolder
        val bean = getItem(position) ?: return
        vh.apply {
            // tvCharm shows the item's diamond field and tvDiamonds shows its credit field.
            tvCharm.text = bean.diamond
            tvDiamonds.text = bean.credit
            bindingAdapterPosition
        }
    }


    /**
     * Inner so that it can reach the adapter's itemClickListener and btnDiamondBg.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val tvCharm = itemView.findViewById<TextView>(R.id.tv_charm)
        val tvDiamonds = itemView.findViewById<TextView>(R.id.tv_diamonds)

        init {
            // The background is set once per holder rather than on every bind.
            itemView.findViewById<View>(R.id.group_diamond).background = btnDiamondBg
        }
    }

}
