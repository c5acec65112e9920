/*
 * Binds decorator items to grid cells showing a thumbnail and an expired label, and reports taps
 * through onItemClick. The owner may replace data at any time and must then notify the adapter
 * itself.
 */
package com.fensara.live.biz.live.decorator.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.databinding.MetuliveItemDecoratorDialogDecoratorBinding
import com.fensara.live.strings.StringsHelper

class DecoratorDialogAdapter(
    var data: List<DecoratorItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick:((DecoratorItem)->Unit)? = null

    class VH(val binding: MetuliveItemDecoratorDialogDecoratorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        holder as VH
        GlideApp.with(holder.binding.ivDecoratorThumbnail)
            .load(OssGlideUrl.fromUrl(item.thumbnailUrl))
            .into(holder.binding.ivDecoratorThumbnail)
        /**
         * Only an explicit true shows the label; null or false hides it.
         */
        holder.binding.tvDecoratorExpired.setVisibleOrGone(item.isExpired == true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(MetuliveItemDecoratorDialogDecoratorBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.tvDecoratorExpired.text = StringsHelper.getString("decorator_in_expired")
            // The listener is set once per holder and reads the current position and the current
            // data at tap time, so it follows data swaps; taps while a layout update is pending
            // give NO_POSITION and are ignored.
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(data[pos])
            }
        }
    }

    override fun getItemCount() = data.size

}
