/*
 * Shows a seller's recharge records as a list whose row layout depends on the record type held in
 * DSRechargeVM. The fragment gives its base class a view model and an adapter. For all rows the
 * adapter picks one view-type number from rechargeType, maps that number to a layout and a view
 * holder class, and binds each record through that holder's bind. The holders share a base that
 * styles the card, finds the time and status views and fills the status badge from the record's
 * state.
 */
package com.fensara.live.biz.ds.fragments

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.ClickDispatchListener
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.DiamondSellerRecord
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.loadImage
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.widget.RoundRectDrawable

class DiamondSellerRechargeFragment : BaseDiamondSellerFragment<DiamondSellerRecord, DSRechargeVM>() {
    /**
     * Created on first use and returned on every createAdapter call, so the base fragment always
     * gets this one adapter instance.
     */
    private val sellerAdapter by lazy { SellerRechargeAdapter() }
    /**
     * The same instance serves getViewModel and getItemViewType, so the rechargeType the adapter
     * reads belongs to the view model the base fragment uses.
     */
    private val rechargeViewModel by lazy { ViewModelProvider(requireActivity())[DSRechargeVM::class.java] }
    override val viewModel: DSRechargeVM
        get() = rechargeViewModel

    override fun createAdapter(): BaseEmptyAdapter<DiamondSellerRecord, *> {
        return sellerAdapter
    }

    /**
     * Inner class so that rows can read rechargeViewModel and call requireActivity; requireContext
     * runs when the adapter is built, so the lazy sellerAdapter must not be touched before the
     * fragment has a context.
     */
    inner class SellerRechargeAdapter : BaseEmptyAdapter<DiamondSellerRecord, BaseViewHolder>(requireContext()) {
        /**
         * Each status colour and its badge drawable are built once per adapter, and every row in
         * that state shares them.
         */
        private val refuseColor by lazy { Color.parseColor("#FFF01F1F") }
        private val refuseBgDrawable by lazy { RoundRectDrawable.create(refuseColor, dpToPx(100)) }
        private val underReviewColor by lazy { Color.parseColor("#FFFF833B") }
        private val underReviewBgDrawable by lazy { RoundRectDrawable.create(underReviewColor, dpToPx(100)) }
        private val approveColor by lazy { Color.parseColor("#FF2DCF6A") }
        private val approvedBgDrawable by lazy { RoundRectDrawable.create(approveColor, dpToPx(100)) }

        override fun createEmptyViewHolder(view: View, parent: View): BaseViewHolder {
            // The cast assumes the base adapter builds an EmptyViewHolder for the empty view; the
            // only change made here is the empty text colour.
            val viewHolder = super.createEmptyViewHolder(view, parent) as BaseEmptyAdapter<*, *>.EmptyViewHolder
            viewHolder.emptyText?.setTextColor(Color.parseColor("#FF999999"))
            return viewHolder
        }

        // The layout of every row follows the record type selected in the view model
        override fun getItemViewType(position: Int): Int {
            // With no records the base adapter's own type is kept, so the empty view is not
            // replaced by a record layout.
            if (items.isEmpty()) {
                return super.getItemViewType(position)
            }
            // Every row gets the same number, chosen only by rechargeType when the call runs:
            // "recharge_common" gives 0, "recharge_exchange_diamond" gives 2, and any other value,
            // including null, gives 1.
            return if (rechargeViewModel.rechargeType == "recharge_common") {
                0
            } else if (rechargeViewModel.rechargeType == "recharge_exchange_diamond") {
                2
            } else {
                1
            }
        }

        /**
         * The numbers must match getItemViewType and createDefViewHolder. Type 1 uses the "other"
         * layout, and anything besides 0 and 1 uses the exchange layout.
         */
        override fun getItemLayoutRes(viewType: Int): Int {
            return when (viewType) {
                0 -> R.layout.item_diamond_seller_recharge
                1 -> R.layout.item_diamond_seller_recharge_other
                else -> R.layout.item_diamond_seller_recharge_exchange
            }
        }

        override val emptyIconRes: Int
      get() = com.fensara.live.R.drawable.ic_party_task_empty
        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            // The cast always holds, because createDefViewHolder only returns subclasses of
            // BaseSellerViewHolder.
            val sellerHolder = holder as BaseSellerViewHolder
            // A position with no item leaves the holder as it was, with no error.
            val item = getItem(position)
            if (item != null) {
                sellerHolder.bind(item)
            }
        }

        /**
         * Each holder class reads ids found only in its own layout, so this mapping has to stay in
         * step with getItemLayoutId.
         */
        override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                0 -> {
                    ViewHolder(view)
                }
                1 -> {
                    OtherViewHolder(view)
                }
                else -> {
                    ExchangeViewHolder(view)
                }
            }
        }
        /**
         * Base for all three row holders. It sets the card backgrounds, wires the copy button, and
         * holds the views that every layout may share.
         */
        open inner class BaseSellerViewHolder(context: Context, view: View) : BaseViewHolder(view) {
            val statusText: TextView? = itemView.findViewById(R.id.tv_status)
            val statusColorView: View? = itemView.findViewById(R.id.v_status_color)
            /**
             * Every row layout must contain tv_time, or building the holder throws. The status
             * views are nullable, so a layout may leave them out.
             */
            val timeText = itemView.findViewById<TextView>(R.id.tv_time)!!

            init {
                // The copy button is optional, so a layout without btn_copy is accepted.
                itemView.findViewById<View>(R.id.btn_copy)?.setOnClickListener {
                    // Empty order numbers are not copied.
                    getItem(layoutPosition)?.orderNo?.takeIf { it.isNotEmpty() }?.copyToClipboard(requireActivity(), "label")
                }

                // The outer card and the inner info block each get a rounded background with a
                // 10dp radius.
                itemView.setBackground(RoundRectDrawable.create(
                    Color.parseColor("#FFF9F9F9"),
                    dpToPx(10)
                ))
                itemView.findViewById<View>(R.id.layer_info)?.setBackground(RoundRectDrawable.create(
                    Color.WHITE,
                    dpToPx(10)
                ))
            }

            /**
             * Does nothing here. Each subclass overrides it to fill its own views.
             */
            open fun bind(item: DiamondSellerRecord) {
            }

            /**
             * Sets the time, then colours the indicator and badge by state: -1 is refused, 0 is
             * under review, 1 is approved. Any other value leaves the status views untouched.
             */
            fun bindStatus(item: DiamondSellerRecord) {
                timeText.setText(item.displayTime)
                when (item.state) {
                    -1 -> {
                        statusColorView?.setBackgroundColor(refuseColor)
                        statusText?.setBackground(refuseBgDrawable)
                        statusText?.setText(StringsHelper.getString("diamond_seller_recharge_status_under_refuse"))
                    }
                    0 -> {
                        statusColorView?.setBackgroundColor(underReviewColor)
                        statusText?.setBackground(underReviewBgDrawable)
                        statusText?.setText(StringsHelper.getString("diamond_seller_recharge_status_under_review"))
                    }
                    1 -> {
                        statusColorView?.setBackgroundColor(approveColor)
                        statusText?.setBackground(approvedBgDrawable)
                        statusText?.setText(StringsHelper.getString("diamond_seller_recharge_status_under_approved"))
                    }
                }
            }
        }

        /**
         * Row for "recharge_common" records: amount, order number, description and an optional
         * transfer screenshot.
         */
        inner class ViewHolder(view: View) : BaseSellerViewHolder(mContext, view) {
            private val rechargeAmountText = itemView.findViewById<TextView>(R.id.tv_recharge_amount)!!
            private val screenshotImage = itemView.findViewById<ImageView>(R.id.iv_recharge_image)!!
            private val orderCodeText = itemView.findViewById<TextView>(R.id.tv_order_code)!!
            private val descText = itemView.findViewById<TextView>(R.id.tv_desc)!!

            init {
                // The layout must contain these label ids; a missing one throws while the holder
                // is being built.
                itemView.findViewById<TextView>(R.id.tv_image_desc).setText(StringsHelper.getString("diamond_seller_recharge_image_desc"))
                itemView.findViewById<TextView>(R.id.tv_recharge_label).setText(StringsHelper.getString("diamond_seller_recharge_recharge_label"))
                screenshotImage.setOnClickListener(ClickDispatchListener(this@SellerRechargeAdapter, this, 9))
            }

            override fun bind(item: DiamondSellerRecord) {
                bindStatus(item)
                // A null changeDiamond is shown as "+0". Otherwise the result of formatNumber gets
                // a leading plus sign.
                rechargeAmountText.text = "+" + (item.changeDiamond?.formatNumber() ?: 0)
                orderCodeText.text = item.displayOrderNo
                descText.setText(item.attachInfo)
                // Rows are reused, so visibility is set in both branches. That way a row that
                // showed a screenshot earlier does not keep it for a record that has none.
                if (item.transferScreenshot.isNullOrEmpty()) {
                    setVisible(screenshotImage, false)
                } else {
                    setVisible(screenshotImage, true)
                    loadImage(screenshotImage, item.transferScreenshot)
                }
            }

        }

        /**
         * Row for "recharge_exchange_diamond" records: diamonds gained against credit spent, plus
         * a button that opens the exchange page again.
         */
        inner class ExchangeViewHolder(view: View) : BaseSellerViewHolder(mContext, view) {
            private val rechargeAmountText = itemView.findViewById<TextView>(R.id.tv_recharge_amount)!!
            private val creditText = itemView.findViewById<TextView>(R.id.tv_credit)!!

            init {
                itemView.findViewById<TextView>(R.id.tv_recharge_amount_label).setText(StringsHelper.getString("diamond_seller_recharge_recharge_label"))
                itemView.findViewById<TextView>(R.id.tv_credit_label).setText(StringsHelper.getString("diamond_seller_recharge_exchange_amount"))
                // The exchange button is optional. When present, a click opens a web page at the
                // URL that H5UrlManager gives for "coinExchange".
                itemView.findViewById<TextView>(R.id.btn_exchange)?.let {
                    it.setText(StringsHelper.getString("again"))
                    it.setDebouncedOnClickListener {
                        HtmlWebViewAtyHolder.launch(
                            requireActivity(),
                            "",
                            H5UrlManager.getBuyDiamondUrl("coinExchange")
                        )
                    }
                }
            }

            /**
             * Unlike the other holders, this one does not call bindStatus, so exchange rows only
             * get their time and never show a status.
             */
            override fun bind(item: DiamondSellerRecord) {
                timeText.setText(item.displayTime)
                rechargeAmountText.text = "+" + (item.changeDiamond?.formatNumber() ?: 0)
                // The credit is shown negative. A null credit gives "-0", matching the "+0"
                // fallback for the amount.
                creditText.text = "-" + (item.credit?.formatNumber() ?: "0")
            }
        }

        /**
         * Row for any rechargeType other than the two named ones: order number, diamonds gained
         * and payment amount.
         */
        inner class OtherViewHolder(view: View) : BaseSellerViewHolder(mContext, view) {
            private val orderCodeText = itemView.findViewById<TextView>(R.id.tv_order_code)!!
            private val rechargeAmountText = itemView.findViewById<TextView>(R.id.tv_recharge_amount)!!
            private val paymentAmountText = itemView.findViewById<TextView>(R.id.tv_payment_amount)!!

            init {
                itemView.findViewById<TextView>(R.id.tv_order_id_label).setText(StringsHelper.getString("diamond_seller_recharge_order_code"))
                itemView.findViewById<TextView>(R.id.tv_recharge_amount_label).setText(StringsHelper.getString("diamond_seller_recharge_recharge_label"))
                itemView.findViewById<TextView>(R.id.tv_payment_amount_label).setText(StringsHelper.getString("diamond_seller_recharge_payroll_amount"))
            }

            override fun bind(item: DiamondSellerRecord) {
                bindStatus(item)
                // Uses orderNo, while the common row uses displayOrderNo.
                orderCodeText.text = item.orderNo
                rechargeAmountText.text = "+" + (item.changeDiamond?.formatNumber() ?: 0)
                // The payment amount is shown as given, without formatNumber.
                paymentAmountText.text = item.paymentAmount
            }

        }
    }
}
