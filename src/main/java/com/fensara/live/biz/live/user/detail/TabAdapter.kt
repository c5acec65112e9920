/*
 * Shows a list of plain string labels as tabs in a RecyclerView. ListAdapter diffs each submitted
 * list against the previous one with DIFF_CALLBACK. Styling depends only on position: the item at
 * index 0 uses the primary color at 16sp, and every other item is gray at 14sp.
 */
package com.fensara.live.biz.live.user.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R

class TabAdapter : ListAdapter<String, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity and content are both plain string equality, so two equal labels count as the
         * same item.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_detail_gift_tab, parent, false)
        return VH(binding).also { holder ->
            holder.itemView.setOnClickListener {
                val pos = holder.adapterPosition
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates VH instances.
        val view = holder as VH
        val data = getItem(position)
        view.nameView.apply {
            text = data
            // getColor is called with a null theme. Position 0 maps to color_primary, and any
            // other position maps to color_999999.
            setTextColor(
                resources.getColor(
                    if (position == 0) {
                        R.color.color_primary
                    } else {
                        R.color.color_999999
                    }, null
                )
            )
            // The sp values match the color rule: for example, position 0 gets 16 and position 3
            // gets 14.
            textSize = if (position == 0) 16F else 14F
        }
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once per holder rather than on every bind.
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_tab_name)
    }
}
