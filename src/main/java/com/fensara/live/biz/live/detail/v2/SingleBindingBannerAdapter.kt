/*
 * Generic banner adapter that inflates one data-binding layout for every page and passes each
 * page's binding, position and item to the bindItem lambda. It exposes the backing list through
 * datas so callers such as ChargeUnlockCallback can replace items in place and then notify the
 * adapter.
 */
package com.fensara.live.biz.live.detail.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.customerservice.DispatchClickListener
import com.youth.banner.adapter.BannerAdapter

class SingleBindingBannerAdapter<T : ViewDataBinding, E>(
    private val context: Context,
    @LayoutRes private val layoutId: Int,
    private val bindItem: (T, Int, E) -> Unit
) : BannerAdapter<E, RecyclerView.ViewHolder>(null) {

    /**
     * Returns the adapter's own list rather than a copy, so changes must be followed by a
     * notifyItem call.
     */
    val datas: MutableList<E> get() = mDatas

    inner class ViewHolder(val binding: T) : RecyclerView.ViewHolder(binding.root)

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: E, position: Int, size: Int) {
        /**
         * The holder must be the inner ViewHolder made by onCreateHolder; any other type fails
         * this cast.
         */
        val viewHolder = holder as SingleBindingBannerAdapter<T, E>.ViewHolder?
        if (viewHolder != null) {
            // Each bind installs a fresh click listener carrying this adapter, the page position
            // and the constant 3.
            viewHolder.binding.root.setOnClickListener(DispatchClickListener(this, position, 3))
            bindItem.invoke(viewHolder.binding, position, getData(position) as E)
        }
        if (viewHolder != null) {
            viewHolder.binding?.let { bindItem.invoke(it, position, getData(position) as E) }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView attaches the root view itself.
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, parent, false, null)
        return ViewHolder(binding)
    }
}
