/*
 * Provides a RecyclerView adapter base that lays out header views, then data items, then footer
 * views in one position space. Headers and footers live in sparse arrays keyed by their view type,
 * so getItemViewType returns a key for those rows and onCreateViewHolder maps the key back to the
 * stored view. Data rows get their type, layout and holder from subclass hooks. onBindViewHolder
 * forwards only data rows to onBindItem with the header count subtracted, and click callbacks
 * report that same data index.
 */
package com.fensara.live.biz.live.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat

open class BaseAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    val mContext: Context,
    val itemClickListener: ItemClickListener? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * setData and addData replace or extend this list and then call notifyDataSetChanged, so the
     * whole list redraws either way.
     */
    var items: ArrayList<T> = ArrayList()

    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    val headerViews: SparseArray<View> = SparseArray<View>()

    val footerViews: SparseArray<View> = SparseArray<View>()

    /**
     * Created on first use; formats with two decimal places, e.g. 3.5 becomes 3.50.
     */
    val defaultDF: DecimalFormat by lazy {
        DecimalFormat("0.00")
    }

    open fun setData(list: List<T>?) {
        if (list != null) {
            items.clear()
            items.addAll(list)
        } else {
            items.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Appends the list (a null list adds nothing) and redraws.
     */
    open fun addData(list: List<T>?) {
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns null for an empty list or an out-of-range index instead of throwing; getItemSafe
     * below does the same bounds check.
     */
    fun getItem(position: Int): T? =
        if (items.isNullOrEmpty() || position < 0 || position >= items.size) {
            null
        } else {
            items[position]
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        // Header and footer rows reuse the stored View instance itself, so their keys must differ
        // from every data view type, and a given view can sit in only one parent at a time.
        val itemView: View = if (headerViews.indexOfKey(viewType) >= 0) {
            headerViews[viewType]
        } else if (footerViews.indexOfKey(viewType) >= 0) {
            footerViews[viewType]
        } else {
            val layoutRes = getItemLayoutRes(viewType)
            if (layoutRes > 0) {
                inflater.inflate(layoutRes, viewGroup, false)
            } else {
                throw IllegalArgumentException("you must implement method onGetItemView or override onGetItemViewRes")
            }
        }
        itemView.run {
            itemClickListener?.let { listener ->
                if (isDataPosition(viewType)) {
                    setOnClickListener {
                        // the item view's tag holds its view holder
                        val holder = it.tag as BaseViewHolder
                        // Subtracting the header count turns the adapter position into a data
                        // index; e.g. with two headers, adapter position 3 reports item 1.
                        listener.onItemClick(holder.adapterPosition - headerViews.size())
                    }
                }
            }
        }
        if (isDataPosition(viewType)) {
            val viewHolder: BaseViewHolder =
                onCreateItemViewHolder(itemView, viewGroup, viewType) ?: BaseViewHolder(itemView)
            if (isDataPosition(viewType)) {
                itemView.tag = viewHolder
            }
            return viewHolder
        }
        val viewHolder = BaseViewHolder(itemView)
        if (isDataPosition(viewType)) {
            itemView.tag = viewHolder
        }
        return viewHolder
    }

    open fun getItemLayoutRes(viewType: Int): Int = -1

    open fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): VH? =
        null

    fun getItemSafe(position: Int): T? {

        return if (position >= 0 && position < items.size) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int = headerViews.size() + items.size + footerViews.size()

    override fun getItemViewType(position: Int): Int {
        return when {
            position < headerViews.size() -> {
                headerViews.keyAt(position)
            }
            position < itemCount - footerViews.size() -> {
                getDataItemViewType(position - headerViews.size())
            }
            else -> {
                // Counts back from the end: with 2 headers, 3 items and 1 footer, itemCount is 6,
                // and position 5 gives keyAt(1 - (6 - 5)) = keyAt(0).
                footerViews.keyAt(footerViews.size() - (itemCount - position))
            }
        }
    }

    override fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        if (position < headerViews.size() || position >= itemCount - footerViews.size()) {
            return
        }
        onBindItem(vh, position - headerViews.size())
    }

    open fun onBindItem(vh: BaseViewHolder, position: Int) {}

    open fun getDataItemViewType(position: Int): Int = 0

    fun isDataPosition(position: Int): Boolean =
        headerViews.indexOfKey(position) < 0 && footerViews.indexOfKey(position) < 0

    fun interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
