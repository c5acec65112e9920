/*
 * Shows a list of diamond goods to buy, together with the user's current diamond balance. onCreate
 * binds the adapter, registers DialogActionDismissListener with kind 0, and attaches the goods and
 * balance observers with observeForever to the shared GoodsStrategyModel and DiamondsModel. That
 * listener removes both observers on dismiss, so registration and removal must stay paired. Goods
 * updates are filtered and passed to the adapter, and balance updates go to tv_diamonds. Tapping
 * an item starts a purchase through RechargeManager and closes the dialog; tapping v_empty only
 * closes it.
 */
package com.fensara.live.biz.liv.recharge

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.live.DiamondAccount
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.RoundRectDrawable

class DiamondRechargeDialog(context: Context) :
    Dialog(context, R.style.RBDS) {

    val goodsAdapter: DiamondsGoodsAdapter by lazy {
        // The listener refers back to goodsAdapter. This works because the click runs only after
        // the lazy value has been created.
        DiamondsGoodsAdapter(object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Nothing happens when getItem yields null for the clicked position.
                val item = goodsAdapter.getItem(position) as DiamondsGoods?
                if (item != null) {
                    RechargeManager.startPurchase(item, "", "")
                    dismiss()
                }
            }
        })
    }

    /**
     * Keeps every goods item whose tags are not exactly "Exclusive" and hands a new list to the
     * adapter. For example, three goods with one tagged "Exclusive" produce a list of two.
     */
    val goodsObserver = Observer<List<DiamondsGoods>> { listData ->
        val newList = mutableListOf<DiamondsGoods>()
        listData.forEach { goods ->
            if (goods.tags != "Exclusive") {
                newList.add(goods)
            }
        }
        goodsAdapter.setData(newList)
    }

    /**
     * Lazy, so findViewById runs only after setContentView has inflated the layout.
     */
    val tvDiamonds by lazy {
        findViewById<TextView>(R.id.tv_diamonds)
    }

    /**
     * This observer can fire during onCreate itself, so it depends on tvDiamonds resolving after
     * setContentView.
     */
    val accountObserver = Observer<DiamondAccount> { diamondAccount ->
        tvDiamonds.text = formatCompactNumber(diamondAccount.availableDiamond)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_diamond_recharge)
        findViewById<RecyclerView>(R.id.rv_diamonds).apply {
            // Inside apply, this is the RecyclerView, so the dialog's context is named explicitly.
            layoutManager = LinearLayoutManager(this@DiamondRechargeDialog.context)
            adapter = goodsAdapter
        }
        setOnDismissListener(DialogActionDismissListener(this, 0))
        // observeForever delivers any value already stored right away, so the goods list and
        // balance can render during onCreate. Both observers need the layout inflated above.
        GoodsStrategyModel.goodsLiveData.observeForever(goodsObserver)
        DiamondsModel.accountLiveData.observeForever(accountObserver)
        findViewById<View>(R.id.v_empty).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_diamonds_label).text =
            StringsHelper.get("my_diamonds")
    }

    /**
     * An inner class, so it can pass the dialog's context to BaseAdapter.
     */
    inner class DiamondsGoodsAdapter(
        listener: BaseAdapter.ItemClickListener
    ) : BaseAdapter<DiamondsGoods, BaseViewHolder>(this@DiamondRechargeDialog.context, listener) {

        override fun getItemLayoutRes(viewType: Int): Int =
            R.layout.metulive_dialog_diamonds_recharge_item

        override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder =
            ViewHolder(view)

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            // A position without an item returns early and leaves the row's views unchanged.
            val item = getItem(position) as DiamondsGoods? ?: return

            viewHolder.diamondsText.text = item.exchangeDiamond.toString()
            viewHolder.priceText.text = item.displayPrice.toString()

            // The extra row shows only for a non-null, non-zero value. For example, 0 or null
            // hides it, and 50 shows "50".
            if (item.extraDiamond != null && item.extraDiamond != 0) {
                viewHolder.extraLayout.visibility = View.VISIBLE
                viewHolder.extraText.text = item.extraDiamond.toString()
            } else {
                viewHolder.extraLayout.visibility = View.GONE
            }

            // Only null hides the discount row. An empty string still shows it, with empty text.
            if (item.discountText == null) {
                viewHolder.discountLayout.visibility = View.GONE
            } else {
                viewHolder.discountLayout.visibility = View.VISIBLE
                viewHolder.discountText.text = item.discountText
                // isMaxExtraRate selects the "most discount" background instead of the regular
                // one.
                val iconRes = if (item.isMaxExtraRate) {
                    R.drawable.metulive_bg_diamonds_most_discount
                } else {
                    R.drawable.metulive_bg_diamonds_discount
                }
                viewHolder.discountIcon.setImageResource(iconRes)
            }
        }

        inner class ViewHolder(
            view: View
        ) : BaseViewHolder(view) {

            val diamondsText: TextView = itemView.findViewById(R.id.tv_diamonds)
            val priceText: TextView = itemView.findViewById(R.id.tv_price)
            val extraLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_give)
            val extraText: TextView = itemView.findViewById(R.id.tv_give)
            val discountLayout: ConstraintLayout = itemView.findViewById(R.id.cl_discount)
            val discountText: TextView = itemView.findViewById(R.id.tv_discount)
            val discountIcon: ImageView = itemView.findViewById(R.id.iv_discount)

            /**
             * The gradient background is created once per view holder, not on every bind.
             */
            init {
                itemView.background = RoundRectDrawable.createHorizontalGradient(
                    Color.parseColor("#FFFF8ED7"),
                    Color.parseColor("#FFFC7ECE"),
                    12.dpToPixels()
                )
            }
        }
    }
}
