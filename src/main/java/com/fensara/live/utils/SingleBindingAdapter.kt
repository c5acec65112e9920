/*
 * Binds a list of items to RecyclerView rows that all inflate the same data-binding layout.
 * onCreateViewHolder inflates a row, and the optional onBindingCreated hook runs once for each
 * holder created. onBindViewHolder then attaches a debounced click handler and hands the row to
 * bindView. setItems replaces the whole list and redraws every row.
 */
package com.fensara.live.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener

/**
 * 单给 item 的 RecyclerView仅使用一个Layout
 */
class SingleBindingAdapter<T : ViewDataBinding, E>(
    private val context: Context,
    @param:LayoutRes private val layoutId: Int,
    private val onBindingCreated: ((T) -> Unit)?,
    private val bindView: (T, Int, E) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Falls back to the item_block_list_v2 layout with no creation hook, so T has to be that
     * layout's binding type.
     */
    constructor(
        context: Context,
        bindView: (T, Int, E) -> Unit
    ) : this(
        context,
        R.layout.item_block_list_v2,
        null,
        bindView
    )

    /**
     * getItemCount and onBindViewHolder both read this list; editing it directly skips the adapter
     * notification that setItems sends.
     */
    val items = arrayListOf<E>()
    // 点击事件监听委托
    var itemClickListener: ((View, Int, E) -> Unit)? = null

    inner class ViewHolder(val binding: T) : RecyclerView.ViewHolder(binding.root) {
        init {
            onBindingCreated?.invoke(binding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SingleBindingAdapter<T, E>.ViewHolder).let { h ->
            h.binding.root.setDebouncedOnClickListener { v ->
                // 可以使用合适的参数触发点击事件
                itemClickListener?.invoke(v, position, items[position])
            }
            bindView(h.binding, position, items[position])
        }
    }

    fun setItems(data: List<E>) {
        // Clearing first means an empty list empties the adapter; notifyDataSetChanged redraws all
        // rows instead of computing a diff.
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }
}
