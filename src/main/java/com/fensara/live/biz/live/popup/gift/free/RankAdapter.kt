/*
 * Feeds the free-gift ranking list, giving the first three positions special podium rows and every
 * later position a data-bound normal row. getItemViewType turns positions 0–2 into types 1–3,
 * onCreateItemViewHolder builds a NoVH for those types and a NormalVH otherwise, and onBindItem
 * fills each row according to its holder class. Taps on an avatar in either row kind are forwarded
 * to itemClickListener2. Empty-list display and load-more come from BaseEmptyAdapter.
 */
package com.fensara.live.biz.live.popup.gift.free

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.FreeGiftRankData
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.databinding.MetuliveItemFreeGiftRankNormalBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatCompactNumber

@StabilityInferred(parameters = 0)
class RankAdapter(context: Context) : BaseEmptyAdapter<FreeGiftRankData, BaseViewHolder>(context) {

    init {
        hasLoadMore = true
    }

    /**
     * Receives the entry behind a tapped avatar on both podium and normal rows. While it is null,
     * taps do nothing.
     */
    var itemClickListener2: ((FreeGiftRankData) -> Unit)? = null

    /**
     * The values 1, 2 and 3 pick the no2, no1 and no3 layouts in that order, so 2 gets the
     * first-place layout. Any other value falls back to the normal row.
     */
    override fun getItemLayoutRes(position: Int) = when (position) {
        1 -> R.layout.metulive_item_free_gift_rank_no2
        2 -> R.layout.metulive_item_free_gift_rank_no1
        3 -> R.layout.metulive_item_free_gift_rank_no3
        else -> R.layout.metulive_item_free_gift_rank_normal
    }

    override val emptyLayoutRes = R.layout.metulive_item_free_gift_rank_empty_item

    override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // adapterPosition is read when the tap happens rather than captured here, so the
            // lookup follows later moves. If no item is found, the handler just returns.
            1, 2, 3 -> NoVH(view as ViewGroup).also {
                it.avatarWidget.setOnClickListener { _ ->
                    val data = getItem(it.adapterPosition) as FreeGiftRankData? ?: return@setOnClickListener
                    itemClickListener2?.invoke(data)
                }
            }

            else -> NormalVH(DataBindingUtil.getBinding<MetuliveItemFreeGiftRankNormalBinding>(view!!)!!).also {
                it.binding.receiveLabel.text = StringsHelper.get("live_free_gift_rank_receive_label")
                it.binding.avatarWidget.setOnClickListener { _ ->
                    val data = getItem(it.adapterPosition) as FreeGiftRankData? ?: return@setOnClickListener
                    itemClickListener2?.invoke(data)
                }
            }
        }
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is NormalVH -> {
                // A null item returns early and leaves the row's previous content in place.
                val data = getItem(position) as FreeGiftRankData? ?: return
                with(holder.binding) {
                    avatarWidget.updateVisibility()
                    avatarWidget.userId = data.userId.toString()
                    avatarWidget.avatarUrl = data.userInfo.avatarThumbUrl
                    // A null rank is displayed as 99+.
                    sortText.text = (data.rank ?: "99+").toString()
                    nameText.text = data.userInfo.nickname
                    receiveValueText.text = data.collectCount.toLong().formatCompactNumber()
                    livingImageView.setVisibleOrGone(!data.channelId.isNullOrEmpty())
                    // Rows alternate in tint: odd positions get the brighter translucent white
                    // (alpha 0x21) and even positions the dimmer one (alpha 0x0D).
                    root.setBackgroundColor(if (position % 2 == 1) 0x21FFFFFF else 0x0DFFFFFF)
                }
            }

            is NoVH -> {
                // A null item or the shared EMPTY_INSTANCE placeholder hides every child of the
                // podium slot while the slot itself stays. Real entries make the children visible
                // again, which recycled holders need.
                val data = getItem(position) as FreeGiftRankData?
                if (data == null || data == FreeGiftRankData.EMPTY_INSTANCE) {
                    holder.nameView.setVisibleOrGone(false)
                    holder.valueView.setVisibleOrGone(false)
                    holder.avatarWidget.setVisibleOrGone(false)
                    holder.livingImage.setVisibleOrGone(false)
                    return
                } else {
                    holder.nameView.setVisibleOrGone(true)
                    holder.valueView.setVisibleOrGone(true)
                    holder.avatarWidget.setVisibleOrGone(true)
                    // The live badge shows for real entries with a non-empty channel id; a hidden
                    // slot hides it.
                    holder.livingImage.setVisibleOrGone(!data.channelId.isNullOrEmpty())
                }

                holder.avatarWidget.updateVisibility()
                holder.avatarWidget.userId = data.userId.toString()
                holder.avatarWidget.avatarUrl = data.userInfo.avatarThumbUrl
                holder.nameView.text = data.userInfo.nickname
                holder.valueView.text =
                    data.collectCount.toLong().formatCompactNumber()
            }
        }
    }

    override val emptyIconRes = R.drawable.metulive_ic_free_gift_rank_empty

    /**
     * With no items, the base type is returned so the empty layout is used. Otherwise position 0
     * maps to type 1, 1 to 2 and 2 to 3; for example, position 2 gives type 3 and a NoVH. From
     * position 3 on, the base type is used, which must not be 1, 2 or 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) {
            return super.getItemViewType(position)
        }
        return when {
            position < 3 -> position + 1
            else -> super.getItemViewType(position)
        }
    }

    open inner class RankItemViewHolder(view: View) : BaseViewHolder(view)

    inner class NormalVH(
        val binding: MetuliveItemFreeGiftRankNormalBinding,
    ) : RankItemViewHolder(binding.root)

    /**
     * Each podium layout must contain avatar, tv_name, tv_value and iv_living. Otherwise these
     * fields are null, and the click wiring and binding calls on them throw.
     */
    inner class NoVH(view: ViewGroup) : RankItemViewHolder(view) {
        val avatarWidget = view.findViewById<MutilAvaterWidget>(R.id.avatar)
        val nameView = view.findViewById<TextView>(R.id.tv_name)
        val valueView = view.findViewById<TextView>(R.id.tv_value)
        val livingImage = view.findViewById<ImageView>(R.id.iv_living)
    }
}
