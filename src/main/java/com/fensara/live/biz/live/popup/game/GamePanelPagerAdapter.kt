/*
 * Adapter that inflates one popup game item binding per view holder and keeps that binding on the
 * Holder. Binding code can then reach the item views directly instead of looking them up on each
 * bind.
 */
package com.fensara.live.biz.live.popup.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.databinding.MetuliveItemPopupGameItemBinding

class GamePanelPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with attachToParent false because RecyclerView attaches holder
        // views itself; attaching here would give the view a parent twice.
        val binding = MetuliveItemPopupGameItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates Holder instances.
        val viewHolder = holder as Holder
        TODO()
    }

    class Holder(view: View, val binding: MetuliveItemPopupGameItemBinding) :
        RecyclerView.ViewHolder(view) {
    }

    interface OnGameItemClickListener {

    }
}
