/*
 * Shows a timed promotion for either a coins package or a diamonds package. The package arrives
 * untyped as goods and is told apart with is-checks. onCreate fills the price texts, derives the
 * discount, exchange and extra-diamond values, and builds a two-column grid: an exchange cell, an
 * optional extra-diamonds cell, then one cell per decorator. GiftAdapter and ItemDecoration read
 * itemCount, hasExtraDiamonds and the other fields set in onCreate, so those fields must be
 * assigned before the adapter and layout manager are attached. show starts the pulsing buy button
 * and subscribes to a shared countdown, which refreshes the hour, minute and second views and
 * dismisses the dialog once the promotion end time has passed.
 */
package com.fensara.live.biz.liv.recharge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.live.CoinsGoods
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.RechargeEventLog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatDurationLabel
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.setVisible
import com.fensara.live.utils.splitDurationHms

class PromotionDialog(
    context: Context,
    val goods: Any,
    var callback: (() -> Unit)?
) : Dialog(context, R.style.RBDS) {

    var hourText: TextView? = null
    var minuteText: TextView? = null
    var secondText: TextView? = null
    /**
     * These four values are filled from goods in onCreate and read by GiftAdapter when it binds
     * the exchange and extra-diamonds cells.
     */
    var exchangeAmount = 0
    var discountPercent = 0
    var hasExtraDiamonds = false
    var extraDiamonds = 0
    /**
     * Total grid cells; for 3 decorators and extraDiamond 50 it is 3 + 2 = 5, so position 4 is a
     * lone cell spanning both columns.
     */
    var itemCount = 0
    var buyAnimator: AnimatorSet? = null
    var showStartTime = 0L
    var logged = false
    var scenes = ""

    /**
     * Kept as a Lazy object beside the delegated property, so the type check runs once, on first
     * read.
     */
    val isCoinsLazy = lazy { goods is CoinsGoods }
    val isCoinsPromotion by isCoinsLazy

    /**
     * SVIP styling applies only to diamonds goods whose tags equal "Exclusive" exactly; coins
     * goods are never SVIP.
     */
    val isSvipGoodsLazy = lazy {
        (goods as? DiamondsGoods)?.tags == "Exclusive"
    }
    val isSvipGoods by isSvipGoodsLazy

    /**
     * One Observer instance is created on first use, so repeated show calls pass the same object
     * to observeForever, which LiveData then registers only once.
     */
    val countdownObserverLazy = lazy {
        // On each emission the remaining time is recomputed from the goods' promotionEndTime and
        // the wall clock; remainMillis is not read.
        Observer { remainMillis: Long ->
            val endTime = if (isCoinsPromotion) {
                (goods as? CoinsGoods)?.promotionEndTime
            } else {
                (goods as? DiamondsGoods)?.promotionEndTime
            } ?: return@Observer
            // If the cast yields no end time, the observer has already returned at the elvis above
            // and the labels stay as they are.
            val remainTime = endTime - System.currentTimeMillis()
            // At or past the end time the dialog closes itself; an end time 1500 ms ahead is split
            // into labels, one 10 ms in the past dismisses.
            if (remainTime <= 0) {
                dismiss()
            } else {
                val (hour, minute, second) = splitDurationHms(remainTime)
                hourText?.text = hour
                minuteText?.text = minute
                secondText?.text = second
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_diamonds_promotion)
        val buyButton = findViewById<View>(R.id.btn_buy)
        buyButton.setOnClickListener(PromotionDialogClickListener(this, 0))
        // The two animators together pulse the button between 100% and 110% scale over 500 ms each
        // way, forever; the set is started only in show.
        val scaleX = ObjectAnimator.ofFloat(buyButton, View.SCALE_X, 1.0f, 1.1f).apply {
            duration = 500
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(buyButton, View.SCALE_Y, 1.0f, 1.1f).apply {
            duration = 500
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        buyAnimator = AnimatorSet().apply { playTogether(scaleX, scaleY) }
        hourText = findViewById(R.id.tv_hour)
        minuteText = findViewById(R.id.tv_minute)
        secondText = findViewById(R.id.tv_second)
        // Both branches derive the same fields; discount is a fraction, so 0.3 gives
        // discountPercent 30 and a null discount gives 0.
        if (isCoinsPromotion) {
            (goods as CoinsGoods).let { coins ->
                extraDiamonds = coins.extraDiamond ?: 0
                hasExtraDiamonds = extraDiamonds > 0
                discountPercent = ((coins.discount ?: 0.0f) * 100).toInt()
                exchangeAmount = coins.exchangeCoin ?: 0
                findViewById<TextView>(R.id.tv_price).text = coins.priceText
                findViewById<TextView>(R.id.tv_original_price).text = coins.originalPriceText
                val recyclerView = findViewById<RecyclerView>(R.id.rv_goods)
                // decorators + exchange cell + optional extra-diamonds cell
                itemCount = (coins.decorators?.size ?: 0) + if ((coins.extraDiamond ?: 0) > 0) 2 else 1
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Only an odd total gives the last position two spans: with 5 items
                        // position 4 fills its row, with 4 items every cell takes one span.
                        override fun getSpanSize(position: Int) =
                            if (itemCount % 2 != 0 && position == itemCount - 1) 2 else 1
                    }
                }
                // setData receives only the decorators; the exchange and extra-diamonds cells are
                // added on top by GiftAdapter.getItemCount.
                recyclerView.adapter = GiftAdapter().also { it.setData(coins.decorators) }
                recyclerView.addItemDecoration(ItemDecoration())
            }
        } else {
            (goods as DiamondsGoods).let { diamonds ->
                extraDiamonds = diamonds.extraDiamond ?: 0
                hasExtraDiamonds = extraDiamonds > 0
                discountPercent = ((diamonds.discount ?: 0.0f) * 100).toInt()
                exchangeAmount = diamonds.exchangeDiamond ?: 0
                // The selected state marks SVIP goods on the background, buy button and grid,
                // while the two price texts get their colors set directly.
                findViewById<View>(R.id.bg_promotion).isSelected = isSvipGoods
                findViewById<View>(R.id.btn_buy).isSelected = isSvipGoods
                findViewById<TextView>(R.id.tv_price).apply {
                    text = diamonds.displayPrice
                    if (isSvipGoods) setTextColor(Color.WHITE)
                }
                findViewById<TextView>(R.id.tv_original_price).apply {
                    text = diamonds.displayOriginalPrice
                    if (isSvipGoods) setTextColor(Color.parseColor("#B8FFFFFF"))
                }
                val recyclerView = findViewById<RecyclerView>(R.id.rv_goods)
                recyclerView.isSelected = isSvipGoods
                // decorators + exchange cell + optional extra-diamonds cell
                itemCount = (diamonds.decorators?.size ?: 0) + if ((diamonds.extraDiamond ?: 0) > 0) 2 else 1
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) =
                            if (itemCount % 2 != 0 && position == itemCount - 1) 2 else 1
                    }
                }
                recyclerView.adapter = GiftAdapter().also { it.setData(diamonds.decorators) }
                recyclerView.addItemDecoration(ItemDecoration())
            }
        }
        setOnDismissListener(DialogActionDismissListener(this, 2))
        findViewById<View>(R.id.btn_close).setOnClickListener(PromotionDialogClickListener(this, 1))
    }

    override fun show() {
        super.show()
        // super.show() runs onCreate on the first call, so the text views are already bound when
        // the subscription delivers its first update.
        PromotionGoodsCountdown.lessTimeLiveData.observeForever(countdownObserverLazy.value)
        showStartTime = System.currentTimeMillis()
        buyAnimator?.start()
    }

    /**
     * Picks the exchange amount for the goods type; a null amount becomes the text "null".
     */
    fun getExchangeText(): String {
        return if (isCoinsPromotion) {
            (goods as? CoinsGoods)?.exchangeCoin
        } else {
            (goods as? DiamondsGoods)?.exchangeDiamond
        }.toString()
    }

    /**
     * show runs first, creating the views on the first call. The scene is then stored and the flag
     * cleared before one log event is sent: the SVIP event for exclusive diamonds goods, the
     * recharge promotion event otherwise.
     */
    fun showWithScenes(scenes: String) {
        show()
        this.scenes = scenes
        logged = false
        if (isSvipGoods) {
            LiveLogHelper.getInstance().log(
                LiveLogType.SVIPPromotion,
                RechargeEventLog(scenes, getExchangeText())
            )
        } else {
            LiveLogHelper.getInstance().logRechargePromotion(
                isCoinsPromotion,
                true,
                scenes,
                getExchangeText()
            )
        }
    }

    inner class GiftAdapter : BaseAdapter<DecoratorItem, BaseViewHolder>(context, null) {

        override fun getItemLayoutRes(viewType: Int) = R.layout.metulive_item_promotion_gift

        // one extra leading cell for the exchange amount, plus one for extra diamonds if any
        override fun getItemCount(): Int {
            val baseCount = super.getItemCount() + 1
            return if (hasExtraDiamonds) baseCount + 1 else baseCount
        }

        override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(itemView)
        }

        /**
         * Positions map as follows: 0 is the exchange cell, 1 is the extra-diamonds cell when
         * there is one, and the remaining positions are decorators.
         */
        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            when {
                position == 0 -> {
                    viewHolder.discountGroup.setVisible(true)
                    viewHolder.giftTagView.setVisible(false)
                    viewHolder.discountText.text = "$discountPercent%\nOFF"
                    viewHolder.descText.text = exchangeAmount.toString()
                    viewHolder.nameText.text = StringsHelper.get(if (isCoinsPromotion) "coins" else "diamonds")
                    viewHolder.giftView.setImageResource(
                        if (goods is CoinsGoods) R.drawable.metulive_ic_recharge_exchange_coins
                        else R.drawable.metulive_ic_recharge_extra_diamonds
                    )
                }

                hasExtraDiamonds && position == 1 -> {
                    viewHolder.discountGroup.setVisible(false)
                    viewHolder.giftTagView.setVisible(true)
                    viewHolder.giftView.setImageResource(R.drawable.metulive_ic_recharge_extra_diamonds)
                    viewHolder.descText.text = extraDiamonds.toString()
                    viewHolder.nameText.text = StringsHelper.get("diamonds")
                }

                else -> {
                    // Skips the fixed leading cells; with extra diamonds, position 2 maps to
                    // decorator 0, and without them position 1 does.
                    val adjustedPosition = (if (hasExtraDiamonds) position - 1 else position) - 1
                    // If getItemSafe yields null, binding stops and the holder keeps whatever it
                    // showed before.
                    val item = getItemSafe(adjustedPosition) as DecoratorItem? ?: return
                    viewHolder.nameText.text = item.name.toString()
                    viewHolder.giftTagView.setVisible(true)
                    viewHolder.discountGroup.setVisible(false)
                    viewHolder.giftView.loadSvgaOrFallback(item.sourceUrl, item.thumbnailUrl)
                    viewHolder.descText.text = item.hours.formatDurationLabel()
                }
            }
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val discountGroup: ViewGroup = itemView.findViewById(R.id.group_discount)
            val discountText: TextView = itemView.findViewById(R.id.tv_discount)
            val giftView: SVGAImageView = itemView.findViewById(R.id.iv_gift)
            val giftTagView: View = itemView.findViewById(R.id.iv_promotion_gift)
            val nameText: TextView = itemView.findViewById(R.id.tv_name)
            val descText: TextView = itemView.findViewById(R.id.tv_gift_desc)
        }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted from dp once per decoration instance.
         */
        private val edgeSpacing = 14.dpToPx().toInt()
        private val gapSpacing = 2.dpToPx().toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // measure(0, 0) passes UNSPECIFIED specs, giving the view's natural height when it has
            // not been laid out yet.
            if (view.measuredHeight == 0) {
                view.measure(0, 0)
            }
            // Two rows of cells leave five equal spacing units. With parent height 400 and item
            // height 120 each unit is 32: the first row gets 64 on top, the gap between rows is 32
            // and the last row gets 64 below, summing to 400.
            val verticalSpacing = if (view.measuredHeight != 0) {
                (parent.height - view.measuredHeight * 2) / 5
            } else {
                // Used when measuring still yields zero height.
                edgeSpacing
            }
            // Without a GridLayoutManager no offsets are set.
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val position = layoutManager.getPosition(view)
            val isLastSingle = itemCount % 2 != 0 && position == itemCount - 1
            val spanCount = layoutManager.spanCount
            val row = position / spanCount
            val column = position % spanCount
            val topOffset = if (row == 0) verticalSpacing * 2 else verticalSpacing
            // The last row gets a doubled bottom gap to mirror the top row. The last row has
            // index (itemCount - 1) / spanCount, whether the count is odd or even.
            val bottomOffset = if (row == (itemCount - 1) / spanCount) verticalSpacing * 2 else 0
            // Outer edges get double the gap: column 0 has 2g left and g right, column 1 has g
            // left and 2g right.
            var leftOffset = if (column == 0) gapSpacing * 2 else gapSpacing
            var endOffset = if (column == 1) gapSpacing * 2 else gapSpacing
            // The lone cell sits in column 0 because its position is even; with width 1000 and gap
            // 6, fullColumnWidth is 241, the left inset is 259 and the right inset is 6 + 18 + 241
            // = 265.
            if (isLastSingle) {
                // a lone last item spans both columns; inset it to the width of a single column
                val fullColumnWidth = (parent.width - gapSpacing * 6) / 4
                endOffset += gapSpacing * 3 + fullColumnWidth
                leftOffset = fullColumnWidth + gapSpacing * 3
            }
            outRect.set(leftOffset, topOffset, endOffset, bottomOffset)
        }
    }
}
