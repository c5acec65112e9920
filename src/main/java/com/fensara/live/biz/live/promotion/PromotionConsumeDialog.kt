/*
 * Dialog listing the bonuses that a bought goods grants, in a four-column grid. onCreate builds
 * the item list: an empty placeholder DecoratorItem goes first when extraDiamond is positive,
 * followed by the goods' decorators. The adapter uses extraDiamond to draw position 0 as the
 * diamond tile in that case, and draws every other row from decorator fields. The confirm button
 * only dismisses the dialog.
 */
package com.fensara.live.biz.live.promotion

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.formatCountdownShort
import com.fensara.live.utils.loadUrlIntoImageView

/**
 * 只要goods有礼物必然会弹出!
 */
class PromotionConsumeDialog(
    context: Context,
    private val goods: DiamondsGoods,
) : Dialog(context, R.style.RBDS) {

    private val bonusAdapter: BonusAdapter by lazy {
        BonusAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.minglive_dialog_promotion_consume, null))
        findViewById<RecyclerView>(R.id.rv_bonus).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = bonusAdapter
        }

        // Must be set before setData, because binding reads it; a null value gives 0, which means
        // no diamond tile.
        bonusAdapter.extraDiamond = goods.extraDiamond?.toLong() ?: 0

        val list = arrayListOf<DecoratorItem>()
        // The placeholder reserves slot 0. Example: 50 extra diamonds and 2 decorators give 3
        // items, with position 0 as diamonds and positions 1–2 as decorators.
        if (bonusAdapter.extraDiamond > 0) {
            list.add(DecoratorItem())
        }
        goods.decorators?.let { list.addAll(it) }
        bonusAdapter.setData(list)

        findViewById<TextView>(R.id.btn_confirm).apply {
            // Label comes from StringsHelper under the key "ok".
            text = StringsHelper.get("ok")
            setOnClickListener { dismiss() }
        }
    }

    /**
     * Inner so it can use the dialog's context.
     */
    private inner class BonusAdapter : BaseAdapter<DecoratorItem, BaseViewHolder>(context, null) {

        override fun getItemLayoutRes(viewType: Int): Int = R.layout.minglive_item_promotion_bonus

        override fun onCreateItemViewHolder(
            itemView: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return ViewHolder(itemView)
        }

        /**
         * Must agree with whether the placeholder was added, or position 0 would be drawn wrongly.
         */
        var extraDiamond = 0L
        /**
         * Bounds are set here because setCompoundDrawables draws with the drawable's own bounds.
         */
        private val diamondsDrawable = lazy {
            ContextCompat.getDrawable(context, R.drawable.minglive_ic_pormotion_product_diamonds)?.also {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            // Holders come from onCreateItemViewHolder, which only creates ViewHolder.
            holder as ViewHolder
            if (position == 0 && extraDiamond > 0) {
                holder.ivGift.setImageResource(R.drawable.minglive_ic_recharge_extra_diamonds)
                holder.nameText.text = formatCompactNumber(extraDiamond)
                holder.nameText.setCompoundDrawables(
                    diamondsDrawable.value,
                    null,
                    null,
                    null
                )
                // The diamond tile has no expiry.
                holder.tvExpire.setVisibleOrGone(false)
            } else {
                // A null item returns without binding anything.
                val decoratorItem = getItem(position) as DecoratorItem? ?: return
                holder.ivGift.loadUrlIntoImageView(decoratorItem.thumbnailUrl)
                holder.nameText.text = decoratorItem.name
                // Holders are recycled, so the diamond icon from an earlier diamond tile must be
                // cleared.
                holder.nameText.setCompoundDrawables(null, null, null, null)
                // Null or empty countdown text hides the expiry label.
                val text = decoratorItem.hours.formatCountdownShort()
                if (text.isNullOrEmpty()) {
                    holder.tvExpire.setVisibleOrGone(false)
                } else {
                    holder.tvExpire.setVisibleOrGone(true)
                    holder.tvExpire.text = text
                }
            }
        }

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val ivGift = itemView.findViewById<ImageView>(R.id.iv_bonus)
            val nameText = itemView.findViewById<TextView>(R.id.tv_bonus_name)
            val tvExpire = itemView.findViewById<TextView>(R.id.tv_expire)
        }
    }

}
