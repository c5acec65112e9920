/*
 * Shows a grid of live-room entries and an optional banner in a RecyclerView. getItemViewType
 * chooses the holder kind from the runtime class of each entry. onCreateViewHolder sizes each
 * holder and passes on the Glide and click listeners. The bind methods then hand the entry, its
 * position and the list size to the holder's bindData. The items list is owned here and replaced
 * as a whole through setItems, which triggers a full refresh each time.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.databinding.IblinkItemLiveroomBinding
import com.fensara.live.databinding.IblinkLiveItemWallBannerBinding

class RoomWallAdapter(
    private var context: Context,
    tag: WallTag?,
    subTag: WallSubTag?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var glideListener: GlideDrawableRequestListener? = null

    /**
     * The renamed setter keeps the property's JVM setter from clashing with the
     * setItems(ArrayList<Any>?) function, which has the same erased signature.
     */
    @set:JvmName("setItemsValue")
    var items: ArrayList<Any> = ArrayList()

    var itemClickListener: OnItemClickListener? = null
    var scrollListener: OnScrollListener? = null

    /**
     * This is a width in pixels applied to non-banner rows when they are created, so changing it
     * affects only holders made afterwards.
     */
    var itemWidth: Int? = null

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SEARCH = 1
        const val TYPE_TAB_BANNER = 2
    }

    class BannerItem

    /**
     * Positions at or past the end give null, which getItemViewType maps to TYPE_NORMAL, while a
     * negative position still throws.
     */
    fun getItem(position: Int): Any? {
        return if (position >= items.size) {
            null
        } else {
            items[position]
        }
    }

    /**
     * Passing null or an empty list clears the adapter, and a non-empty list is copied, so later
     * changes to the caller's list are not seen here.
     */
    fun setItems(items: ArrayList<Any>?) {
        // ArrayList equality compares contents, so a list equal to the current one skips the copy,
        // and passing this.items itself is not cleared away.
        if (this.items != items) {
            if (items.isNullOrEmpty()) {
                this.items.clear()
            } else {
                this.items.clear()
                this.items.addAll(items)
            }
        }
        // This runs even when nothing was copied, so every call redraws all rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A BannerItem is the banner placeholder the wall view puts at the top of the list.
        return when (getItem(position)) {
            is BannerItem -> TYPE_TAB_BANNER
            is SearchLiveRoomItem -> TYPE_SEARCH
            else -> TYPE_NORMAL
        }
    }

    protected fun createNormalItem(parent: ViewGroup): RoomItemHolder {
        val binding = IblinkItemLiveroomBinding.inflate(LayoutInflater.from(context), parent, false)
        return LiveRoomWallItemViewHolder(binding.root, binding)
    }

    protected fun onCreateItem(parent: ViewGroup, viewType: Int): RoomItemHolder {
        return when (viewType) {
            TYPE_SEARCH -> createNormalItem(parent)
            TYPE_TAB_BANNER -> {
                val binding =
                    IblinkLiveItemWallBannerBinding.inflate(LayoutInflater.from(context), parent, false)
                BannerWallItemViewHolder(binding.root, binding)
            }
            else -> createNormalItem(parent)
        }
    }

    /**
     * For example, with itemWidth = 300, normal and search rows get a width of 300 px and the
     * banner gets MATCH_PARENT; with itemWidth null, every row gets MATCH_PARENT.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = onCreateItem(parent, viewType)
        var width = itemWidth
        if (width != null) {
            width.toInt()
        }

        // Rows use itemWidth when it is set, otherwise MATCH_PARENT; the banner spans the whole row.
        width = if (viewType == TYPE_TAB_BANNER) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth ?: ViewGroup.LayoutParams.MATCH_PARENT
        (holder.rootView.layoutParams as ViewGroup.MarginLayoutParams).width = width

        holder.glideListener = glideListener
        holder.onItemClickListener = itemClickListener
        return holder
    }

    /**
     * A first payload equal to TYPE_NORMAL (0) triggers a full rebind without the scroll callback;
     * any other payload falls through to super, which calls the two-argument overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] as? Int == TYPE_NORMAL) {
                (holder as RoomItemHolder).bindData(context, position, items.size, items[position])
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RoomItemHolder).bindData(context, position, items.size, items[position])
        // The scroll listener fires on every full bind, so it sees how far the list has been
        // shown, for example position 18 of itemCount 20.
        scrollListener?.onScrolled(position, itemCount)
    }

    fun interface OnScrollListener {
        fun onScrolled(curPos: Int, itemCount: Int)
    }

    interface OnVideoCallClickListener

    fun interface OnItemClickListener {
        fun onItemClick(item: SearchLiveRoomItem)
    }

    interface GlideDrawableRequestListener
}
