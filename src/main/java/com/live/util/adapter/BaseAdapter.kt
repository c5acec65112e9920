/*
 * Provides a RecyclerView adapter base that puts header views, data items and footer views into
 * one position space. Headers and footers live in SparseArrays keyed by view type. getItemViewType
 * returns those keys at the edge positions, and onCreateViewHolder looks the type up to reuse the
 * stored view, inflating getItemLayoutId for any other type. Subclasses supply layouts, content
 * types, custom holders and binding through the open hooks. bindItemViewHolder gets indexes
 * already shifted past the headers.
 */
package com.live.util.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import kotlin.jvm.JvmOverloads

open class BaseAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(val mContext: Context, val listener: ItemClickListener? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Formats with exactly two decimals, e.g. 3.5 becomes "3.50"; the format is created on first
     * use.
     */
    val defaultDF: DecimalFormat by lazy { DecimalFormat("0.00") }


    /**
     * Keys are view types, so a header or footer key must differ from every content view type.
     */
    val headerViews = SparseArray<View>()
    val footerViews = SparseArray<View>()
    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    var items: ArrayList<T> = ArrayList()


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View
        if (headerViews.indexOfKey(viewType) >= 0) {
            view = headerViews[viewType]
        } else if (footerViews.indexOfKey(viewType) >= 0) {
            view = footerViews[viewType]
        } else {
            val layoutId = getItemLayoutId(viewType)
            // A layout id of zero or less means the subclass supplied none, and require then
            // throws IllegalArgumentException.
            require(layoutId > 0) { "you must implement method onGetItemView or override onGetItemViewRes" }
            view = inflater.inflate(layoutId, viewGroup, false)
        }
        // isDataPosition receives the view type here and is true when that type is no header or
        // footer key, so only item rows get the click listener and the holder tag.
        if (listener != null && isDataPosition(viewType)) {
            // The handler reads the holder back from the tag set below; adapterPosition counts
            // headers, so the reported position includes the header offset.
            view.setOnClickListener { v -> listener.onItemClick((v.tag as BaseViewHolder).adapterPosition) }
        }
        var holder: BaseViewHolder? = null
        if (isDataPosition(viewType)) {
            holder = createCustomViewHolder(view)
        }
        if (holder == null) {
            holder = BaseViewHolder(view)
        }
        if (isDataPosition(viewType)) {
            view.tag = holder
        }
        return holder
    }

    /**
     * 如果内部如果需要自定义viewHolder则实现此方法，如果不用实现则返回null
     * @param itemView
     * @return viewHolder
     */
    open fun createCustomViewHolder(itemView: View): BaseViewHolder? {
        return null
    }

    override fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        // Only rows between headers and footers are bound; e.g. with 2 headers, adapter position 5
        // binds items index 3.
        if (position >= headerViews.size() && position < itemCount - footerViews.size()) {
            bindItemViewHolder(vh, position - headerViews.size())
        }
    }

    fun getItemAt(position: Int): T? {
        return if (!items.isEmpty() && position >= 0 && position < items.size) {
            items[position]
        } else {
            null
        }
    }
    /**
     * 替换列表数据并刷新
     * @param list
     */
    fun setItems(list: List<T>?) {
        items.clear()
        // The elements are copied into items, so later changes to the caller's list show only
        // after another setItems call.
        items.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return headerViews.size() + items.size + footerViews.size()
    }

    final override fun getItemViewType(position: Int): Int {
        return if (position < headerViews.size()) {
            headerViews.keyAt(position)
        } else if (position < itemCount - footerViews.size()) {
            // getContentViewType receives the item index, headers excluded.
            getContentViewType(position - headerViews.size())
        } else {
            // Footers are indexed from the end; e.g. itemCount 10 with 2 footers maps position 8
            // to footer index 0 and position 9 to index 1.
            footerViews.keyAt(footerViews.size() - (itemCount - position))
        }
    }

    fun isDataPosition(position: Int): Boolean {
        return headerViews.indexOfKey(position) < 0 && footerViews.indexOfKey(position) < 0
    }

    open fun getItemLayoutId(position: Int): Int {
        return -1
    }

    open fun getContentViewType(position: Int): Int {
        return 0
    }

    fun getItem(position: Int): T? {
        return if (position in items.indices) {
            items[position]
        } else {
            null
        }
    }

    open fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {}

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
