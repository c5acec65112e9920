/*
 * Builds pager pages that each hold a grid RecyclerView of sent gifts, received gifts or medals,
 * chosen by item position because getItemViewType returns the position. Pages are built in code
 * rather than inflated, and they share one view id so convert can find each page's list and redraw
 * it on every bind. The three lists come from the caller, and medal taps are passed on through
 * itemClickListener.
 */
package com.fensara.live.biz.live.detail.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.DividerItemDecoration

class DetailV2PageAdapter(
    val receivedGiftList: MutableList<LiveGiftReceived>,
    val giftList: MutableList<LiveGiftReceived>,
    val medalList: MutableList<DecoratorItem>,
) : BaseQuickAdapter<Unit, BaseViewHolder>(0, mutableListOf(Unit, Unit, Unit)) {
    /**
     * The caller sets this to receive the tapped medal. While it is null, taps do nothing.
     */
    var itemClickListener: ((DecoratorItem) -> Unit)? = null

    companion object {
        /**
         * Generated once and given to every page's list. Each page is its own view root, so
         * sharing the id causes no clash when looking it up.
         */
        val recyclerViewId = ViewCompat.generateViewId()
    }

    /**
     * Replaces the base class's inflation, since the base class was given layout 0, and the
     * RecyclerView itself becomes the item view.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val recyclerView = RecyclerView(parent.context)
        recyclerView.id = recyclerViewId
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val adapter: BaseQuickAdapter<*, BaseViewHolder>
        when (viewType) {
            1 -> {
                // 收到的礼物
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        12.dp.toInt(),
                        spanCount = 5,
                        horizontalSpacing = 16.dp.toInt()
                    )
                )
                recyclerView.layoutManager = GridLayoutManager(
                    parent.context, 5
                )
                adapter = DetailV2GiftAdapter(receivedGiftList)
                recyclerView.adapter = adapter
                (recyclerView.adapter as DetailV2GiftAdapter).setEmptyView(createEmptyView(parent))
            }
            2 -> {
                // 勋章
                recyclerView.layoutManager = GridLayoutManager(
                    parent.context, 3
                )
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        6.dp.toInt(),
                        spanCount = 3,
                        horizontalSpacing = 11.dp.toInt()
                    )
                )
                adapter = DetailV2MedalAdapter(medalList).also {
                    // getOrNull ignores a position outside medalList instead of throwing.
                    it.setOnItemClickListener { _, _, position ->
                        medalList.getOrNull(position)?.let { item -> itemClickListener?.invoke(item) }
                    }
                }
                recyclerView.adapter = adapter
                (recyclerView.adapter as DetailV2MedalAdapter).setEmptyView(createEmptyView(parent))
            }
            0 -> {
                // 赠送的礼物
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        12.dp.toInt(),
                        spanCount = 5,
                        horizontalSpacing = 16.dp.toInt()
                    )
                )
                recyclerView.layoutManager = GridLayoutManager(
                    parent.context, 5
                )
                adapter = DetailV2GiftAdapter(giftList)
                recyclerView.adapter = adapter
                (recyclerView.adapter as DetailV2GiftAdapter).setEmptyView(createEmptyView(parent))
            }
            else -> {

            }
        }

        return createBaseViewHolder(recyclerView)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 gives sent gifts, 1 received gifts and 2 medals, matching the branches in
        // onCreateDefViewHolder.
        return position
    }

    private fun createEmptyView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.metulive_default_empty_item, parent, false)

        // Replaces the inflated params so the empty view spans the list width and wraps its
        // height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.findViewById<TextView>(io.rong.imkit.R.id.tv_empty).apply {
            // The text comes from the StringsHelper key no_more_data.
            text = StringsHelper.getString("no_more_data")
            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
        view.findViewById<ImageView>(R.id.iv_empty).setImageResource(com.fensara.live.R.drawable.minglive_ic_connect_queue_empty)
        return view
    }

    override fun convert(holder: BaseViewHolder, item: Unit) {
        // Rebinding a page only tells its inner adapter to redraw from its data. The list and
        // decorations built at creation are reused.
        holder.getView<RecyclerView>(recyclerViewId).adapter?.notifyDataSetChanged()
    }

}
