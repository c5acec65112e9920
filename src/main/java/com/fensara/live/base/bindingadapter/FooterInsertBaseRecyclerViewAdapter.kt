/*
 * An abstract RecyclerView adapter base with a footer view type. onCreateViewHolder returns
 * createFooterViewHolder for view type 1 and createNormalViewHolder for every other type.
 * Subclasses supply both holders, which are typed by the item type and two binding types, BD1 and
 * BD2.
 */
package com.fensara.live.base.bindingadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class FooterInsertBaseRecyclerViewAdapter<T, BD1 : ViewDataBinding?, BD2 : ViewDataBinding?, VH : FooterInsertBaseRecyclerViewAdapter.BaseViewHolder<T, BD1, BD2>> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type value that marks the footer; any other value creates a normal holder.
         */
        private const val FOOTER_ITEM_VIEW_TYPE = 1
    }

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(null) }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun getItemViewType(position: Int): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The factory methods take no arguments, so neither parent nor viewType reaches the
        // subclass.
        return if (viewType == FOOTER_ITEM_VIEW_TYPE) {
            createFooterViewHolder()
        } else createNormalViewHolder()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder<T, BD1, BD2>
        throw NullPointerException()
    }

    abstract fun createNormalViewHolder(): BaseViewHolder<T, BD1, BD2>

    abstract fun createFooterViewHolder(): BaseViewHolder<T, BD1, BD2>

    /**
     * The protected constructor limits creation to subclasses.
     */
    abstract class BaseViewHolder<T, BD1 : ViewDataBinding?, BD2 : ViewDataBinding?> protected constructor() :
        RecyclerView.ViewHolder(
            null
        )
}
