/*
 * Binds received gifts into grid cells. Each cell loads the gift image through Glide with a
 * placeholder, picks a badge icon from the gift type and price, and shows the amount as an "x"
 * count. The list is read from the gifts property on every bind and count, so replacing it changes
 * what later binds display.
 */
package com.live.popup.user_info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.bean.LiveGiftReceived
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp

internal class GiftGalleryAdapter(data: List<LiveGiftReceived>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_gift_icon)
        val typeIcon: ImageView = view.findViewById(R.id.iv_type)
        val countView: TextView = view.findViewById(R.id.tv_gift_count)
    }

    internal var gifts: List<LiveGiftReceived> = data

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever creates VH, so this cast holds for every holder this
        // adapter receives.
        holder as VH
        val gift = gifts[position]
        holder.apply {
            GlideApp.with(icon).load(gift.icon).placeholder(R.drawable.metulive_ic_gift_gallery_placeholder).into(icon)
            typeIcon.setImageResource(
                when(gift.giftType){
                    1 -> R.drawable.metulive_ic_gift_gallery_type_lucky_step
                    else -> gift.price?.let { price ->
                        when{
                            // The bound is strict: a price of 10000 gets the normal badge and
                            // 10001 gets the expensive one.
                            price > 10000 -> R.drawable.metulive_ic_gift_gallery_type_normal_step_expensive
                            else -> R.drawable.metulive_ic_gift_gallery_type_normal_step
                        }
                    } ?: R.drawable.metulive_ic_gift_gallery_type_normal_step
                }
            )
            // A null amount shows as "x0".
            countView.text = "x${gift.amount?: 0}"
        }
    }

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.metulive_item_gift_gallery, parent, false))
    }

}
