/*
 * Pages gifts through a banner, where each page's data is one list of gift beans laid out in eight
 * fixed slots. Binding a page hides every slot, then fills and shows one slot per bean in list
 * order, setting its selection mark and its click handler. Clicks go through ClickDispatchListener
 * with this adapter and the bean, so the handling sits with whatever receives that dispatch.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.ClickDispatchListener
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.databinding.MetuLiveGiftPageBinding
import com.youth.banner.adapter.BannerAdapter

class LiveGiftAdapter : BannerAdapter<List<GiftItemBean>, LiveGiftAdapter.GiftPageHolder>(null) {

    /**
     * Holds the page binding so onBindView can reach the slot views without looking them up again.
     */
    class GiftPageHolder(itemView: View, val binding: MetuLiveGiftPageBinding) : RecyclerView.ViewHolder(itemView)


    interface OnGiftClickListener {
    }

    companion object {}

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GiftPageHolder {
        var binding: MetuLiveGiftPageBinding = MetuLiveGiftPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftPageHolder(binding.root, binding)
    }

    /**
     * Pages are recycled, so every slot is hidden first; otherwise a page with fewer gifts would
     * still show slots left over from an earlier bind.
     */
    override fun onBindView(holder: GiftPageHolder, data: List<GiftItemBean>, position: Int, size: Int) {
        holder.binding.run {
            gift1.visibility = View.INVISIBLE
            gift2.visibility = View.INVISIBLE
            gift3.visibility = View.INVISIBLE
            gift4.visibility = View.INVISIBLE
            gift5.visibility = View.INVISIBLE
            gift6.visibility = View.INVISIBLE
            gift7.visibility = View.INVISIBLE
            gift8.visibility = View.INVISIBLE
        }
        // Index 0 fills gift1 and index 7 fills gift8; from index 8 on, itemView is null and the
        // null-safe calls skip those beans, so at most eight show.
        data.forEachIndexed() { index, giftItemBean ->
            var itemView = when (index) {
                0 -> {
                    holder.binding.gift1
                }

                1 -> {
                    holder.binding.gift2
                }

                2 -> {
                    holder.binding.gift3
                }

                3 -> {
                    holder.binding.gift4
                }

                4 -> {
                    holder.binding.gift5
                }

                5 -> {
                    holder.binding.gift6
                }

                6 -> {
                    holder.binding.gift7
                }

                7 -> {
                    holder.binding.gift8
                }

                else -> {
                    null
                }
            }
            itemView?.visibility = View.VISIBLE
            // The icon is set in both branches so a reused slot never keeps another gift's
            // selection mark.
            if (giftItemBean.isSelect) {
                itemView?.binding?.selectIcon?.visibility = View.VISIBLE
            } else {
                itemView?.binding?.selectIcon?.visibility = View.INVISIBLE

            }
            itemView?.binding?.bean = giftItemBean
            itemView?.setOnClickListener(ClickDispatchListener(this, giftItemBean, 15))
        }

    }

}
