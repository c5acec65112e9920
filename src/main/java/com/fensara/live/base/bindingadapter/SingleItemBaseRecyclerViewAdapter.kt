/*
 * A RecyclerView adapter base for lists with one layout. It keeps a context and a mutable item
 * list, inflates a binding from getLayoutId through inflateBinding, and on bind passes each holder
 * the context, position, list size and item. updateItems replaces the list contents in place and
 * then refreshes the whole list. Subclasses provide the layout id, onCreateViewHolder and the
 * holder's bindItem.
 */
package com.fensara.live.base.bindingadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class SingleItemBaseRecyclerViewAdapter<T, BD : ViewDataBinding, VH : SingleItemBaseRecyclerViewAdapter.BaseViewHolder<T, BD>>(
        var context: Context, var items: ArrayList<T>) : RecyclerView.Adapter<VH>() {

    /**
     * Created on the first inflateBinding call from the context held at that time.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    abstract fun getLayoutId(): Int

    fun inflateBinding(parent: ViewGroup): BD {
        val binding = DataBindingUtil.inflate<BD>(this.inflater, getLayoutId(), parent, false)
        return binding as BD
    }

    /**
     * Returns null past the end, while a negative position still throws from ArrayList.
     */
    fun getItem(position: Int): T? {
        return if (position >= items.size) {
            null
        } else items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Overrides must call super, or bindItem never runs.
     */
    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindItem(context, position, items.size, items[position])
    }

    fun updateItems(list: ArrayList<T>?) {
        // != is equals, so a list with equal contents, including the same instance, is not copied.
        // This matters because clearing items first would also empty a shared instance.
        if (items != list) {
            // A null or empty list clears the items.
            if (list != null && !list.isEmpty()) {
                items.clear()
                items.addAll(list!!)
            } else {
                items.clear()
            }
        }
        // Runs even when the contents were left unchanged.
        notifyDataSetChanged()
    }

    abstract class BaseViewHolder<T, BD>(var rootView: View, var binding: BD) :
            RecyclerView.ViewHolder(rootView) {
        /**
         * length is the list size at bind time.
         */
        abstract fun bindItem(context: Context, position: Int, length: Int, item: T)
    }
}
