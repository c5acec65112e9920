/*
 * Adapter for a fixed list of received gifts. Each row binds an icon loaded through Glide, a type
 * badge and an "x" count. The list is read by index and never changes inside the adapter.
 */
package com.fensara.live.biz.live.popup.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.LiveGiftReceived

class GiftGalleryAdapter(private val data: List<LiveGiftReceived>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the three item views once per holder, so binding a row does no view searches.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val giftIcon: ImageView = view.findViewById(R.id.iv_gift_icon)
        val typeIcon: ImageView = view.findViewById(R.id.iv_type)
        val countText: TextView = view.findViewById(R.id.tv_gift_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.metulive_item_gift_gallery, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val gift = data[position]

        // Glide shows the placeholder until the icon loads, and it cancels any earlier request on
        // the same recycled view.
        GlideApp.with(vh.giftIcon)
            .load(gift.icon)
            .placeholder(R.drawable.metulive_ic_gift_gallery_placeholder)
            .into(vh.giftIcon)

        // gift type 1 is the lucky gift; normal gifts above 10000 use the expensive badge
        vh.typeIcon.setImageResource(
            when {
                // Type 1 is checked first, so a lucky gift priced at 50000 still gets the lucky
                // badge.
                gift.giftType == 1 ->
                    R.drawable.metulive_ic_gift_gallery_type_lucky_step
                // The comparison is strict: a price of 10000 gets the plain badge, and 10001 gets
                // the expensive one.
                gift.price != null && gift.price!! > 10000L ->
                    R.drawable.metulive_ic_gift_gallery_type_normal_step_expensive
                else ->
                    R.drawable.metulive_ic_gift_gallery_type_normal_step
            }
        )

        // A null amount is shown as "x0".
        vh.countText.text = "x" + (gift.amount ?: 0)
    }
}
