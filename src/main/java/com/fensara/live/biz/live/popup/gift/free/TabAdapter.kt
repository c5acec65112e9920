/*
 * Keeps a single-selection tab strip with one text row per tab string, marking the row whose index
 * equals selectedPosition as selected. A tap only reports its index through tabSelectListener. The
 * highlight moves only when the caller then calls selectTab, which redraws just the old and new
 * rows.
 */
package com.fensara.live.biz.live.popup.gift.free

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R

@StabilityInferred(parameters = 0)
class TabAdapter(private val tabs: List<String>) : RecyclerView.Adapter<TabAdapter.VH>() {
    var tabSelectListener: ((position: Int) -> Unit)? = null
    var selectedPosition = 0
        private set

    /**
     * Calls with the current position return early. The non-null payload 0 asks for partial
     * rebinds, which reach onBindViewHolder and re-read selectedPosition for both rows.
     */
    fun selectTab(position: Int) {
        if (selectedPosition == position) {
            return
        }
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition, 0)
        notifyItemChanged(selectedPosition, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.metulive_item_free_gift_rank_tab, parent, false)).apply {
            itemView.setOnClickListener {
                tabSelectListener?.invoke(adapterPosition)
            }
        }
    }

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val tab = tabs[position]
        holder.tabText.text = tab
        holder.tabText.isSelected = position == selectedPosition
    }

    @StabilityInferred(parameters = 0)
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tabText: TextView = view.findViewById(R.id.tv_tab)
    }
}
