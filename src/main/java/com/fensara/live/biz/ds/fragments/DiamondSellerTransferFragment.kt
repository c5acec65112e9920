/*
 * Shows the diamond seller's transfer records as a list of cards, each with an order number, a
 * time, a diamond amount and the other user's profile. The fragment hands its lazily created
 * DSTransferVM to the base class as viewModel, and its one TransferAdapter through createAdapter.
 * The adapter binds DiamondSellerRecord items to ViewHolder views. Buttons on each card copy the
 * order number or the user id to the clipboard, or post the user id to DiamondSellerVM.
 */
package com.fensara.live.biz.ds.fragments

import androidx.lifecycle.ViewModelProvider
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.ds.DiamondSellerVM
import com.fensara.live.biz.live.DiamondSellerRecord
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.utils.dp
import com.fensara.live.utils.getCountryFlagRes
import com.fensara.live.utils.getLevelIconRes
import com.fensara.live.utils.loadAvatar
import com.fensara.live.widget.RoundRectDrawable

class DiamondSellerTransferFragment : BaseDiamondSellerFragment<DiamondSellerRecord, DSTransferVM>() {
    private val transferVM by lazy { ViewModelProvider(requireActivity())[DSTransferVM::class.java] }
    private val adapter by lazy { TransferAdapter() }

    override val viewModel: DSTransferVM
        get() = transferVM

    /**
     * Receives the other user's uid when a card's transfer button is pressed.
     */
    private val activityVM by lazy { ViewModelProvider(requireActivity())[DiamondSellerVM::class.java] }
    /**
     * Returns the same lazy instance on every call, so the base class and the row click handlers
     * work on one adapter.
     */
    override fun createAdapter(): BaseEmptyAdapter<DiamondSellerRecord, *> {
        return adapter
    }

    /**
     * Built on first access of adapter. Because it calls requireContext, that access must happen
     * while the fragment is attached.
     */
    inner class TransferAdapter : BaseEmptyAdapter<DiamondSellerRecord, BaseViewHolder>(requireContext()) {
        override fun getItemLayoutRes(position: Int): Int = R.layout.item_diamond_seller_transfer

        override val emptyIconRes: Int get() = com.fensara.live.R.drawable.ic_party_task_empty

        override fun onCreateItemViewHolder(
                view: View,
                parent: ViewGroup,
                type: Int,
        ): BaseViewHolder = ViewHolder(view)

        /**
         * Reuses the base empty view and only recolors its text grey. The cast relies on the base
         * returning an EmptyViewHolder.
         */
        override fun createEmptyViewHolder(
                view: View,
                parent: View,
        ): BaseViewHolder =
                super.createEmptyViewHolder(view, parent).also {
                    (it as BaseEmptyAdapter<*, *>.EmptyViewHolder).emptyText?.setTextColor(Color.parseColor("#FF999999"))
                }

        override fun onBindItem(
                holder: BaseViewHolder,
                position: Int,
        ) {
            // Every row is a ViewHolder, because createViewHolder builds nothing else.
            val vh = holder as ViewHolder
            // A missing item returns early and leaves whatever the recycled row last showed.
            val item = getItem(position) ?: return
            vh.orderCodeText.text = item.displayOrderNo
            vh.timeText.text = item.displayTime
            // A null amount shows "0" rather than a blank.
            vh.amountText.text = (item.changeDiamond?.toString() ?: "0")
            vh.userNameText.text = item.oppositeUserInfo?.nickname
            vh.avatarImage.loadAvatar(item.oppositeUserInfo)
            vh.onlineTag.setVisible(item.online == true)
            vh.goldIdText.text = item.oppositeUserInfo?.userId
            // The level icon is hidden when there is no user info or no icon for that level.
            item.oppositeUserInfo?.let { getLevelIconRes(it.level) }.let { levelRes ->
                if (levelRes == null) {
                    vh.levelImage.setVisible(false)
                } else {
                    vh.levelImage.setVisible(true)
                    vh.levelImage.setImageResource(levelRes)
                }
            }
            // The flag is always shown. getCountryFlagRes is called even for a null country and
            // still returns a resource id for setImageResource.
            item.oppositeUserInfo?.country.getCountryFlagRes().let { flagRes ->
                vh.countryImage.setVisible(true)
                vh.countryImage.setImageResource(flagRes ?: 0)
            }
        }

        /**
         * Looks up the row's views once at creation, so binding only sets values.
         */
        inner class ViewHolder(view: View) : BaseViewHolder(view) {
            val orderCodeText: TextView = itemView.findViewById(R.id.tv_order_code)
            val timeText: TextView = itemView.findViewById(R.id.tv_time)
            val avatarImage: ImageView = itemView.findViewById(R.id.iv_avatar)
            val userNameText = itemView.findViewById<TextView>(R.id.tv_user_name)
            val countryImage = itemView.findViewById<ImageView>(R.id.iv_country)
            val levelImage = itemView.findViewById<ImageView>(R.id.iv_level)
            val goldIdText = itemView.findViewById<TextView>(R.id.tv_gold_id)
            val onlineTag = itemView.findViewById<View>(R.id.v_online_tag)
            val amountText = itemView.findViewById<TextView>(R.id.tv_transfer_amount)

            init {
                itemView.findViewById<TextView>(R.id.btn_transfer).text = StringsHelper.getString("transfer")
                // Each card gets a light grey background rounded to 10 dp, with a white rounded
                // user block inside.
                itemView.background = RoundRectDrawable.create(Color.parseColor("#FFF9F9F9"), dp(10))
                itemView.findViewById<View>(R.id.layer_user_info).background = RoundRectDrawable.create(Color.WHITE, dp(10))
                itemView.findViewById<View>(R.id.btn_transfer).apply {
                    (this as TextView).text = StringsHelper.getString("transfer")
                    // Handlers look up the item at layoutPosition when clicked, not at bind time,
                    // so they follow row recycling. A position with no item gives null, and
                    // nothing happens.
                    setOnDebouncedClickListener {
                        this@TransferAdapter.getItem(layoutPosition)?.oppositeUserInfo?.userId?.let {
                            activityVM.hintMessage.postValue(it)
                        }
                    }
                }
                itemView.findViewById<View>(R.id.btn_copy_order_code).setOnDebouncedClickListener {
                    // Empty order numbers are not copied.
                    this@TransferAdapter.getItem(layoutPosition)?.orderNo?.takeIf { it.isNotEmpty() }?.let {
                        it.copyToClipboard(requireActivity(), "label")
                    }
                }
                // Tapping the id area copies the other user's uid, but only when it is non-empty.
                itemView.findViewById<View>(R.id.layer_gold_id).setOnDebouncedClickListener {
                    this@TransferAdapter.getItem(layoutPosition)?.oppositeUserInfo?.userId?.takeIf { it.isNotEmpty() }?.let {
                        it.copyToClipboard(requireActivity(), "label")
                    }
                }
            }
        }
    }
}
