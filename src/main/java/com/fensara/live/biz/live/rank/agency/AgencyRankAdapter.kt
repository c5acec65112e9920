/*
 * Binds AgencyRankData to the rank list, using podium layouts for the first three positions,
 * ordered no.2, no.1, no.3, and a plain row for every later position. getItemViewType drives both
 * getLayoutRes and the holder class chosen in onCreateViewHolder, and getAvatarWaitingRes reuses
 * it to pick placeholder art. Items equal to AgencyRankVM.emptyRankData are drawn as placeholders
 * with a value of "0", a position-based order and a waiting avatar. Real items show their own
 * rank, an avatar with rounded corners and a credit formatted by formatCredit.
 */
package com.fensara.live.biz.live.rank.agency

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.AgencyRankData
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.toPx
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AgencyRankAdapter(context: Context) : BaseEmptyAdapter<AgencyRankData, BaseViewHolder>(context) {

    companion object {
        // Position 0 uses the no.2 layout, position 1 the no.1 layout, position 2 the no.3 layout
        private const val VIEW_TYPE_NO2 = 1
        private const val VIEW_TYPE_NO1 = 2
        private const val VIEW_TYPE_NO3 = 3
    }

    /**
     * English symbols fix the grouping and decimal characters whatever the device locale, so
     * grouped output uses commas, as in "1,234,567".
     */
    private val decimalFormat = DecimalFormat().apply {
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    }

    /**
     * All three podium types share NoVH because their layouts expose the same avatar, nickname and
     * value ids; any other type gets NormalVH, which also has an order view.
     */
    override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder
        val avatar: ImageView
        when (viewType) {
            VIEW_TYPE_NO1, VIEW_TYPE_NO2, VIEW_TYPE_NO3 -> {
                val holder = NoVH(view)
                viewHolder = holder
                avatar = holder.avatar
            }
            else -> {
                val holder = NormalVH(view)
                viewHolder = holder
                avatar = holder.avatar
            }
        }
        avatar.setDebouncedClickListener {
            val item = getItem(viewHolder.bindingAdapterPosition) as AgencyRankData?
            if (item != null && item != AgencyRankVM.emptyRankData) {
                // Clicks on a ranked agency trigger no action.
            }
        }
        return viewHolder
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_NO1 -> com.mingu.live.R.layout.item_agency_rank_no1
            VIEW_TYPE_NO2 -> com.mingu.live.R.layout.item_agency_rank_no2
            VIEW_TYPE_NO3 -> com.mingu.live.R.layout.item_agency_rank_no3
            else -> com.mingu.live.R.layout.item_agency_rank
        }
    }

    /**
     * With no items, the base type is used for every position, so podium types apply only when
     * there is data; positions from 3 on also fall back to the base type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            super.getItemViewType(position)
        } else when (position) {
            0 -> VIEW_TYPE_NO2
            1 -> VIEW_TYPE_NO1
            2 -> VIEW_TYPE_NO3
            else -> super.getItemViewType(position)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is NormalVH) {
            // Normal rows need no extra work when attached.
        }
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) as AgencyRankData?
        val isEmpty = item == AgencyRankVM.emptyRankData
        // Placeholders show "0", a real item with a null credit shows "--", and any other item
        // goes through formatCredit.
        val creditText = if (isEmpty) "0" else item?.rankCredit?.let(::formatCredit) ?: "--"
        when (holder) {
            is NormalVH -> {
                // Placeholder rows number themselves from the position, so position 4 shows "5";
                // real rows show item.rank, or "--" when it is null.
                holder.order.text = if (isEmpty) (position + 1).toString() else item?.rank?.toString() ?: "--"
                GlideApp.with(holder.avatar)
                    .run {
                        if (isEmpty) {
                            // The placeholder image depends on the row's view type, so podium
                            // slots get their own waiting art.
                            load(getAvatarWaitingRes(position))
                        } else {
                            // The corner radius of 6 is converted to pixels before rounding the
                            // loaded avatar.
                            load(item?.avatar).transform(RoundedCornersTransformation(6.toPx().toInt(), 0)).placeholder(com.fensara.live.R.drawable.ic_agency_rank_avatar_default)
                        }
                    }
                    .into(holder.avatar)
                holder.nickname.text = if (isEmpty) StringsHelper.getString("agency_rank_nickname_placeholder") else item?.nickname
                holder.value.text = creditText
            }

            is NoVH -> {
                GlideApp.with(holder.avatar)
                    .run {
                        if (isEmpty) {
                            load(getAvatarWaitingRes(position))
                        } else {
                            load(item?.avatar).transform(RoundedCornersTransformation(6.toPx().toInt(), 0)).placeholder(com.fensara.live.R.drawable.ic_agency_rank_avatar_default)
                        }
                    }
                    .into(holder.avatar)
                holder.nickname.text = if (isEmpty) StringsHelper.getString("agency_rank_nickname_placeholder") else item?.nickname
                holder.value.text = creditText
            }
        }
    }

    /**
     * For example, position 1 with items present maps to VIEW_TYPE_NO1 and the no.1 waiting art,
     * while any row past the podium gets the generic art.
     */
    private fun getAvatarWaitingRes(position: Int): Int = when (getItemViewType(position)) {
        VIEW_TYPE_NO1 -> com.fensara.live.R.drawable.ic_agency_rank_avatar_waiting_no1
        VIEW_TYPE_NO2 -> com.fensara.live.R.drawable.ic_agency_rank_avatar_waiting_no2
        VIEW_TYPE_NO3 -> com.fensara.live.R.drawable.ic_agency_rank_avatar_waiting_no3
        else -> com.fensara.live.R.drawable.ic_agency_rank_avatar_waiting
    }

    /**
     * Only values of at least one billion are shortened, using integer division that truncates:
     * 2_500_000_000 gives 2 and then "2B". 999_999_999 stays whole as "999,999,999", and negative
     * values also take the unshortened branch.
     */
    fun formatCredit(credit: Long): String {
        val value: Long
        val suffix: String
        when {
            credit >= 1_000_000_000 -> {
                value = credit / 1_000_000_000
                suffix = "B"
            }
            else -> {
                return decimalFormat.format(credit)
            }
        }
        return decimalFormat.format(value) + suffix
    }

    /**
     * Podium layouts carry no order view, so their position is shown by the layout itself rather
     * than by text.
     */
    class NoVH(view: View) : BaseViewHolder(view) {
        val avatar: ImageView = view.findViewById(com.mingu.live.R.id.iv_avatar)
        val nickname: TextView = view.findViewById(com.mingu.live.R.id.tv_nickname)
        val value: TextView = view.findViewById(com.mingu.live.R.id.tv_value)
    }

    class NormalVH(view: View) : BaseViewHolder(view) {
        val order: TextView = view.findViewById(com.mingu.live.R.id.tv_order)
        val avatar: ImageView = view.findViewById(com.mingu.live.R.id.iv_avatar)
        val nickname: TextView = view.findViewById(com.mingu.live.R.id.tv_nickname)
        val value: TextView = view.findViewById(com.mingu.live.R.id.tv_value)
    }
}
