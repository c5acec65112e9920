/*
 * A RecyclerView that shows or hides a separate empty view as the adapter's item count changes. An
 * observer is registered on each adapter passed to setAdapter, and its callbacks, like the
 * emptyView and emptyCount setters, all call updateEmptyState.
 */
package com.fensara.live.biz.live.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithEmptyView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    var emptyView: View? = null
        set(value) {
            field = value
            updateEmptyState()
        }

    /**
     * Item count at or below which the list counts as empty; for example, 1 keeps the empty view
     * shown while only one item, such as a header, is present.
     */
    var emptyCount = 0
        set(value) {
            field = value
            updateEmptyState()
        }

    /**
     * Only full changes, insertions and removals trigger a re-check; moves and in-place item
     * changes do not.
     */
    private val adapterDataObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            this@RecyclerViewWithEmptyView.updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            this@RecyclerViewWithEmptyView.updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            this@RecyclerViewWithEmptyView.updateEmptyState()
        }
    }

    /**
     * With no adapter the empty view is shown; otherwise it is VISIBLE when itemCount <=
     * emptyCount and GONE above that.
     */
    fun updateEmptyState() {
        adapter?.let {
            if (it.itemCount <= emptyCount) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        } ?: run { emptyView?.visibility = View.VISIBLE }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches the observer from the outgoing adapter so it stops driving this view's empty
        // state.
        if (null != this.adapter) getAdapter()?.unregisterAdapterDataObserver(adapterDataObserver)

        super.setAdapter(adapter)

        adapter?.registerAdapterDataObserver(adapterDataObserver)

        updateEmptyState()
    }
}
