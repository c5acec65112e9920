/*
 * Shows a promotion dialog with up to three product cards, a countdown and a grid of bonus items
 * for the selected card. onCreate inflates the layout and wires the close, product and recharge
 * views to PromotionButtonClickListener with codes 0 to 4, plus a dismiss listener with code 5. It
 * then fills each card from goodsList at the same index and selects index 1. selectProduct
 * restyles the cards, shows the matching extraInfoList value, rebuilds the bonus list and moves
 * the triangle marker. The countdown is driven by the shared PromotionGoodsCountdown LiveData
 * through an observer registered with observeForever.
 */
package com.fensara.live.biz.live.promotion

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.liv.recharge.DialogActionDismissListener
import com.fensara.live.biz.liv.recharge.PromotionGoodsCountdown
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.PromotionExtraInfo
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.formatCountdownShort
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.splitDurationHms
import com.fensara.live.widget.RoundRectDrawable

/**
 * extraInfoList, goodsList and the three card views are matched by index 0 to 2, so a shorter or
 * null entry affects only its own card.
 */
class PromotionProductDialog(
    context: Context,
    private val extraInfoList: List<PromotionExtraInfo>,
    val goodsList: List<DiamondsGoods?>
) : Dialog(context, com.mingu.live.R.style.RBDS) {

    /**
     * Filled in onCreate, so selectProduct returns early if it is called before onCreate.
     */
    private val productViews = arrayListOf<View>()
    /**
     * Stays -1 until a selectProduct call hits an existing card; an out-of-range index leaves it
     * unchanged.
     */
    var selectedIndex = -1
    /**
     * These lazy lookups must first be read after setContentView, which onCreate ensures before
     * using them.
     */
    private val tvHours by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_hours) }
    private val tvMin by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_min) }
    private val tvSec by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_sec) }

    // The countdown always shows the remaining time of the second product
    val countdownObserver by lazy {
        // The emitted value is ignored and the digits are recomputed from lessTime on every tick;
        // nothing changes if that entry is missing or null.
        Observer<Long> { _ ->
            goodsList.getOrNull(1)?.apply {
                val (h, m, s) = splitDurationHms(lessTime)
                tvHours.text = h
                tvMin.text = m
                tvSec.text = s
            }
        }
    }

    val bonusAdapter by lazy { BonusAdapter() }

    /**
     * For example, selectProduct(2) with three cards gives card 2 text sizes 18/18 and weight
     * 1.13, while cards 0 and 1 get 16/14 and weight 1.
     */
    fun selectProduct(index: Int) {
        val selectedView = productViews.getOrNull(index) ?: return
        selectedIndex = index
        productViews.forEachIndexed { idx, v ->
            val tvDiamond = v.findViewById<TextView>(com.mingu.live.R.id.tv_diamonds_product)
            val tvPrice = v.findViewById<TextView>(com.mingu.live.R.id.tv_price_product)
            // The weight change only applies when the card sits in a LinearLayout. Reassigning
            // layoutParams below makes the new weight take effect.
            val lp = (v.layoutParams as? LinearLayout.LayoutParams)
            val isSelected = idx == index
            v.isSelected = isSelected
            if (isSelected) {
                tvDiamond.textSize = 18f
                tvPrice.textSize = 18f
                lp?.weight = 1.13f
            } else {
                tvDiamond.textSize = 16f
                tvPrice.textSize = 14f
                lp?.weight = 1f
            }
            v.layoutParams = lp
        }
        findViewById<TextView>(com.mingu.live.R.id.tv_more_value).apply {
            val tvMoreLabel = this@PromotionProductDialog.findViewById<TextView>(com.mingu.live.R.id.tv_more_label)
            // A missing entry or null giftValue yields an empty value. The label then turns
            // INVISIBLE, keeping its space, and the value text is cleared.
            val value = extraInfoList.getOrNull(index)?.giftValue ?: ""
            val hasValue = value.isNotEmpty()
            tvMoreLabel.visibility = if (hasValue) View.VISIBLE else View.INVISIBLE
            text = value
        }
        val goods = goodsList.getOrNull(index)
        // Must be set before setData so that onBindItem sees the count for the new selection; null
        // goods or a null extraDiamond give 0.
        bonusAdapter.diamondCount = goods?.extraDiamond?.toLong() ?: 0L
        mutableListOf<DecoratorItem>().apply {
            // A blank placeholder occupies position 0, and onBindItem draws that slot from
            // diamondCount instead. For example, extraDiamond 500 with two decorators gives three
            // items.
            if (bonusAdapter.diamondCount > 0) add(DecoratorItem())
            goods?.decorators?.let { addAll(it) }
            bonusAdapter.setData(this)
        }
        val triangle = findViewById<View>(com.mingu.live.R.id.triangle)
        // Posting defers the move until after the pending layout, so selectedView is measured with
        // its new weight and text sizes.
        triangle.post(
            ActionRunnable(triangle, selectedView, 8)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.mingu.live.R.layout.minglive_dialog_promotion_product)
        // The codes tell the buttons apart: 0 close, 1 to 3 the product cards, 4 recharge.
        findViewById<View>(com.mingu.live.R.id.btn_close).setOnClickListener(
            PromotionButtonClickListener(
                this,
                0
            )
        )
        // One drawable instance is shared by all three time boxes.
        val bgTime =
            RoundRectDrawable.createRoundRect(Color.parseColor("#FF7668F4"), 8.dpToPixels())
        tvHours.background = bgTime
        tvMin.background = bgTime
        tvSec.background = bgTime
        // Placeholder digits are shown until the first countdown emission.
        tvHours.text = "00"
        tvMin.text = "00"
        tvSec.text = "00"
        // setup product
        findViewById<View>(com.mingu.live.R.id.group_product_1).apply {
            setOnClickListener(PromotionButtonClickListener(this@PromotionProductDialog, 1))
            productViews.add(this)
        }
        findViewById<View>(com.mingu.live.R.id.group_product_2).apply {
            setOnClickListener(PromotionButtonClickListener(this@PromotionProductDialog, 2))
            productViews.add(this)
        }
        findViewById<View>(com.mingu.live.R.id.group_product_3).apply {
            setOnClickListener(PromotionButtonClickListener(this@PromotionProductDialog, 3))
            productViews.add(this)
        }
        findViewById<View>(com.mingu.live.R.id.layer_gift).background =
            RoundRectDrawable.createRoundRect(Color.parseColor("#ee6A5CF3"), 12.dpToPixels())

        findViewById<TextView>(com.mingu.live.R.id.btn_recharge).apply {
            text = StringsHelper.get("recharge")
            setOnClickListener(PromotionButtonClickListener(this@PromotionProductDialog, 4))
        }
        findViewById<TextView>(com.mingu.live.R.id.tv_more_label).text = StringsHelper.get("more")
        // setup gift recycler
        findViewById<RecyclerView>(com.mingu.live.R.id.rv_gift).apply {
            layoutManager = GridLayoutManager(context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With no items, each position spans all 4 columns. Otherwise each item takes
                    // one column, giving four per row.
                    override fun getSpanSize(position: Int): Int = if (bonusAdapter.items.isEmpty()) {
                        4
                    } else {
                        1
                    }
                }
            }
            adapter = bonusAdapter
        }
        // A card whose goods entry is absent or null becomes INVISIBLE, so the remaining cards
        // keep their positions.
        productViews.forEachIndexed { idx, view ->
            goodsList.getOrNull(idx)?.let { goods ->
                view.findViewById<TextView>(com.mingu.live.R.id.tv_diamonds_product).text =
                    goods.exchangeDiamond.toString()
                view.findViewById<TextView>(com.mingu.live.R.id.tv_price_product).text =
                    goods.displayPrice
                // Only the card at index 1 gets the hot badge, and that same card is preselected
                // below.
                if (idx == 1) {
                    view.findViewById<TextView>(com.mingu.live.R.id.tv_hot).apply {
                        text = StringsHelper.get("most_popular")
                        setVisibleOrGone(true)
                    }
                }
            } ?: let {
                view.visibility = View.INVISIBLE
            }
        }
        // observeForever is not tied to a lifecycle, so this observer stays registered with the
        // shared LiveData after the dialog closes.
        PromotionGoodsCountdown.lessTimeLiveData.observeForever(countdownObserver)
        setOnDismissListener(DialogActionDismissListener(this, 5))
        // Runs last so that productViews, the adapter and the card texts already exist when the
        // default selection is applied.
        selectProduct(1)
    }

    inner class BonusAdapter : BaseEmptyAdapter<DecoratorItem, BaseViewHolder>(context) {
        private val diamondsDrawable by lazy {
            ContextCompat.getDrawable(
                this@PromotionProductDialog.context,
                com.mingu.live.R.drawable.minglive_ic_pormotion_product_diamonds
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }
        /**
         * Written by selectProduct. A value above 0 means position 0 is the extra-diamond slot.
         */
        var diamondCount = 0L
        override fun getItemLayoutRes(viewType: Int) = com.mingu.live.R.layout.minglive_item_promotion_product

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val bonusHolder = holder as ViewHolder
            // The first slot shows the extra diamonds when there are any
            if (position == 0 && diamondCount > 0) {
                bonusHolder.ivGift.setImageResource(com.mingu.live.R.drawable.minglive_ic_recharge_extra_diamonds)
                val extraBonus = formatCompactNumber(diamondCount)
                bonusHolder.tvBonusName.text = extraBonus
                bonusHolder.tvBonusName.setCompoundDrawables(diamondsDrawable, null, null, null)
            } else {
                getItem(position)?.apply {
                    bonusHolder.ivGift.loadUrlIntoImageView(thumbnailUrl)
                    bonusHolder.tvBonusName.text = name
                    bonusHolder.tvBonusName.setCompoundDrawables(null, null, null, null)
                    // The expiry label is shown only when formatCountdownShort returns non-empty
                    // text. A null result, or empty text filtered out by takeIf, hides it through
                    // the elvis branch.
                    hours.formatCountdownShort()?.takeIf { it.isNotEmpty() }?.apply {
                        bonusHolder.tvExpire.setVisibleOrGone(true)
                        bonusHolder.tvExpire.text = this
                    } ?: bonusHolder.tvExpire.setVisibleOrGone(false)
                }
            }
            bonusHolder.itemView.height
        }

        override val emptyLayoutRes: Int get() = com.mingu.live.R.layout.minglive_layout_empty_promotion_gift
        override fun onCreateItemViewHolder(
            itemView: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder = ViewHolder(itemView)

        /**
         * The parent width is passed along so the empty view can size itself to match one grid
         * row.
         */
        override fun createEmptyViewHolder(emptyView: View, parent: View): BaseViewHolder {
            return PromotionEmptyViewHolder(emptyView, parent.width)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val ivGift: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_bonus)
            val tvBonusName: TextView = itemView.findViewById(com.mingu.live.R.id.tv_bonus_name)
            val tvExpire: TextView = itemView.findViewById(com.mingu.live.R.id.tv_expire)
        }

        inner class PromotionEmptyViewHolder(emptyView: View, parentWidth: Int) :
            BaseViewHolder(emptyView) {
            init {
                itemView.layoutParams.apply {
                    // For example, with parentWidth 1080 px and 32 dp equal to 96 px, integer
                    // division gives (1080 − 96) / 4 = 246. Dividing 246 by 0.75 gives a height of
                    // 328 px.
                    height = (((parentWidth - 32.dpToPixels()) / 4) / 0.75).toInt()
                    itemView.layoutParams = this
                }
                // The empty layout's text view uses io.rong.imkit's tv_empty id, and its message
                // comes from StringsHelper.
                itemView.findViewById<TextView>(io.rong.imkit.R.id.tv_empty).apply {
                    text = StringsHelper.get("no_discount_for_now")
                }
            }
        }
    }
}
