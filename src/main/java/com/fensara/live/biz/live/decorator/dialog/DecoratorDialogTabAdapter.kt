/*
 * Renders the tab strip, labelling each tab with its name and optional count and highlighting
 * selectedIndex. Taps are forwarded through onTabClick, and the caller is the one that updates
 * selectedIndex and notifies both changed rows.
 */
package com.fensara.live.biz.live.decorator.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.databinding.MetuliveItemDecoratorDialogTabBinding

class DecoratorDialogTabAdapter(
    var data: List<Data>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class Data(
        val name: String,
        val type: List<Int>,
        var count: Int?,
    )

    class VH(val binding: MetuliveItemDecoratorDialogTabBinding) : RecyclerView.ViewHolder(binding.root)

    var selectedIndex = 0
    var onTabClick:((Int)->Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tab = data[position]
        holder as VH
        // Example: name Frames with count 3 shows "Frames(3)"; a null count shows just the name.
        holder.binding.tvDecoratorType.text = tab.count?.let { "${tab.name}($it)" }?: tab.name
        // The selected tab gets the first text color and its arrow; every other tab gets the
        // second color, with the arrow gone.
        val isSelected = selectedIndex == position
        holder.binding.tvDecoratorType.setTextColor(
            if (isSelected) 0xFFC574F5.toInt()
            else 0x66C574F5
        )
        holder.binding.ivDecoratorArrow.setVisibleOrGone(isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(MetuliveItemDecoratorDialogTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.root.setOnClickListener {
                // The raw adapter position is passed on, and the caller decides how to handle it.
                onTabClick?.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount() = data.size

}
