/*
 * Adapter for the anchor gift panel's gift list; every position reports view type 1, and
 * onCreateViewHolder always inflates the normal gift row into a NormalGiftItemViewHolder that
 * keeps its binding.
 */
package com.live.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensara.live.databinding.AnchorIblinkItemGiftNormalBinding

/**
 * 主播端-礼物面板-礼物列表视图
 */

class GiftListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Starts at the first position.
     */
    var selectedIndex: Int = 0;

    /**
     * Open so that row kinds can share one base holder type, which NormalGiftItemViewHolder
     * extends.
     */
    open class GiftItemViewHolder(view: View): RecyclerView.ViewHolder(view)
    class NormalGiftItemViewHolder(view: View, val binding: AnchorIblinkItemGiftNormalBinding): GiftItemViewHolder(view)

    interface OnGiftClickListener

    override fun getItemCount(): Int {
        return 0;
    }

    override fun getItemViewType(position: Int): Int {
        return 1;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = AnchorIblinkItemGiftNormalBinding.inflate(inflater, parent, false);
        return NormalGiftItemViewHolder(binding.root, binding);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as NormalGiftItemViewHolder;
    }

}
