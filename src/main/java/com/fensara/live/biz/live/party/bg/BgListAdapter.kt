/*
 * Renders party room background rows and routes their taps. Each row shows a thumbnail, some
 * badges and one action button whose label and style come from the item's using, owned and
 * priceInfo fields. Click handlers are attached once, when a holder is created, and look up the
 * item by its current position at tap time, so they stay correct after rows are recycled. Button
 * taps go to onUseClickListener or onPurchaseClickListener, and thumbnail taps open a
 * BgPreviewDialog. Selection changes go through setSelectedPosition, which redraws both the old
 * and the new row.
 */
package com.fensara.live.biz.live.party.bg

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp

class BgListAdapter(context: Context) :
    BaseEmptyAdapter<PartyBgInfo, BaseViewHolder>(context) {

    private var selectedPosition: Int? = null
    val lastSelectedPosition: Int? get() = selectedPosition

    /**
     * Notifies the previous row, stores the new value, then notifies the new row, so both rebind.
     * For example, moving from 2 to 5 refreshes rows 2 and 5, and passing null refreshes only the
     * old row.
     */
    fun setSelectedPosition(position: Int?) {
        selectedPosition?.let { notifyItemChanged(it) }
        selectedPosition = position
        position?.let { notifyItemChanged(it) }
    }

    /**
     * The three button backgrounds are each built once, on the first bind that needs them, and
     * that one instance is reused by every row in the same state.
     */
    private val usingDrawable = lazy {
        GradientDrawable().apply {
            setColor(ColorStateList.valueOf(0xFFD0D0D0.toInt()))
            setStroke(1.dp.toInt(), 0x3DFFFFFF)
            cornerRadius = 100.dp
        }
    }

    private val useDrawable = lazy {
        GradientDrawable().apply {
            setColor(ColorStateList.valueOf(0xFFFFFFFF.toInt()))
            setStroke(1.dp.toInt(), 0xFFFF4290.toInt())
            cornerRadius = 100.dp
        }
    }

    private val purchaseDrawable = lazy {
        GradientDrawable().apply {
            setColors(
                intArrayOf(
                    0xFF6C6C6C.toInt(),
                    0xFF333333.toInt(),
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            setStroke(1.dp.toInt(), 0x80FFFFFF.toInt())
            cornerRadius = 100.dp
        }
    }

    /**
     * Receives the adapter position of a tapped row whose item is owned.
     */
    var onUseClickListener: ((Int) -> Unit)? = null

    /**
     * Receives the adapter position of a tapped row whose item is not owned but has price info.
     */
    var onPurchaseClickListener: ((Int) -> Unit)? = null

    override val emptyLayoutRes: Int
        get() = R.layout.minglive_item_empty_room_music

    override fun createEmptyViewHolder(
        itemView: View,
        parent: View
    ): BaseViewHolder {
        return EmptyVH(
            itemView
        ).apply {
            // The empty row has no bound data, so its text is set once when the holder is created.
            itemView.findViewById<TextView>(io.rong.imkit.R.id.tv_content)
                .setText(StringsHelper.getString("no_more_data"))
        }
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.minglive_item_room_bg
    }

    override fun onCreateItemViewHolder(
        itemView: View,
        container: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return NormalVH(
            itemView
        ).apply {
            // The listener reads bindingAdapterPosition when tapped rather than capturing a
            // position now, because this holder is reused for other items.
            this.findView<View>(R.id.tv_use).run {
                this as TextView

                setDebouncedOnClickListener {
                    val adapterPosition = bindingAdapterPosition
                    // A position of -1 means the holder is no longer bound to an item, so the tap
                    // is ignored.
                    if (adapterPosition == -1) return@setDebouncedOnClickListener
                    val bgInfo = getItem(adapterPosition)
                    if (bgInfo?.owned == true) {
                        onUseClickListener?.invoke(adapterPosition)
                    } else if (bgInfo?.priceInfo != null) {
                        onPurchaseClickListener?.invoke(adapterPosition)
                    }
                }
            }

            // The free badge's text and gradient never change per item, so they are set once here
            // and binding only toggles its visibility.
            this.findView<View>(R.id.tv_free).run {
                this as TextView

                setText(StringsHelper.getString("party_room_bg_list_item_is_free"))

                setBackground(
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = 4.dp
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        colors = intArrayOf(
                            0xFFFDE97B.toInt(),
                            0xFFFEB34D.toInt(),
                        )
                    }
                )
            }

            this.findView<View>(R.id.iv_bg).run {
                setDebouncedOnClickListener {
                    val adapterPosition = bindingAdapterPosition
                    if (adapterPosition == -1) return@setDebouncedOnClickListener
                    val bgInfo = getItem(adapterPosition)
                    BgPreviewDialog(it.context, bgInfo).show()
                }
            }
        }
    }

    override fun onBindItem(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Only item rows are expected here, since the cast to NormalVH would fail for an empty
        // holder.
        holder as NormalVH
        getItem(position)?.run bgInfo@{

            // A null using value counts as not in use.
            val isUsing = this.using == true

            val ivBg = holder.findView<View>(R.id.iv_bg) as ImageView
            GlideApp.with(ivBg).load(this.img).into(ivBg)

            holder.findView<View>(R.id.tv_use).run {
                this as TextView
                if (isUsing) {
                    setText(StringsHelper.getString("party_room_bg_list_btn_in_use"))
                    setTextColor(0xFF999999.toInt())
                    setBackground(usingDrawable.value)
                } else {
                    // The label is chosen in priority order: in use first, then owned, then
                    // priced.
                    when {
                        this@bgInfo.owned == true -> {
                            setText(StringsHelper.getString("party_room_bg_list_btn_not_in_use"))
                            setTextColor(0xFFFF4290.toInt())
                            setBackground(useDrawable.value)
                        }
                        else -> {
                            // A missing or zero amount gets the same label and style as an owned
                            // item. A tap still reaches the purchase callback, because owned is
                            // false while priceInfo is non-null.
                            if (this@bgInfo.priceInfo?.currencyAmount == null || this@bgInfo.priceInfo?.currencyAmount == 0L) {
                                setText(StringsHelper.getString("party_room_bg_list_btn_not_in_use"))
                                setTextColor(0xFFFF4290.toInt())
                                setBackground(useDrawable.value)
                            } else {
                                // Price label, prefixed with the diamond icon for diamond prices
                                val text =
                                    LiveRoomSpannableParser(
                                        this.context,
                                    )
                                        .apply {
                                            // The amount is shown through toString, so 120 becomes
                                            // "120".
                                            append(
                                                this@bgInfo.priceInfo?.currencyAmount.toString()
                                            )
                                            if (this@bgInfo.priceInfo?.currencyType ?: "" == "diamond")
                                                // The leading icon span goes ahead of
                                                // the amount text.
                                                addLeadingSpan(
                                                    DrawableSpan(
                                                        drawable = ContextCompat.getDrawable(
                                                            this@run.context,
                                                            com.fensara.live.R.drawable.ic_live_diamonds
                                                        ),
                                                    )
                                                )
                                        }.build()
                                setText(text)
                                setTextColor(0xFFFFD321.toInt())

                                setBackground(purchaseDrawable.value)
                            }
                        }
                    }


                }

                // The selected state follows isUsing, not selectedPosition.
                setSelected(isUsing)

                // Each bind resets clickability, so a recycled holder regains clicks for a row
                // that is not in use. The in-use row's button stops handling taps.
                this.setClickable(!isUsing)
            }

            // Dynamic backgrounds show both this type tag and the play button.
            holder.findView<View>(R.id.tv_type).run {
                visibility = if (this@bgInfo.dynamic == true) View.VISIBLE else View.GONE
            }
            holder.findView<View>(R.id.iv_selected).run {
                this.visibility = if (isUsing) View.VISIBLE else View.GONE
            }

            holder.findView<View>(R.id.tv_free).run {
                visibility = if (this@bgInfo.free == true) View.VISIBLE else View.GONE
            }

            holder.findView<View>(R.id.btn_play).run {
                visibility = if (this@bgInfo.dynamic == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Neither holder adds anything to BaseViewHolder. The two types only separate empty rows from
     * item rows for the cast in onBindItem.
     */
    class EmptyVH(itemView: View) : BaseViewHolder(
        itemView
    ) {

    }

    class NormalVH(itemView: View) : BaseViewHolder(
        itemView
    ) {

    }
}
