/*
 * Adapts a list of ReachPendantInfo into banner pages, inflating one ItemReachLivePendantBinding
 * per holder in onCreateHolder and filling it in onBindView. Each page shows the credit as compact
 * text followed by an icon span, the ranking text, and an avatar loaded through Glide.
 */
package com.fensara.live.biz.live.reach

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.ReachPendantInfo
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.ItemReachLivePendantBinding
import com.fensara.live.utils.formatCompactNumber
import com.youth.banner.adapter.BannerAdapter

class LivePendantAdapter(list: List<ReachPendantInfo>) :
    BannerAdapter<ReachPendantInfo, LivePendantAdapter.VH>(list) {
    class VH(val binding: ItemReachLivePendantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemReachLivePendantBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindView(holder: VH, data: ReachPendantInfo, position: Int, size: Int) {
        with(holder.binding) {
            // A null credit is shown as "0"; otherwise the formatted number is appended first and
            // the charming-value drawable is added after it as a trailing span, so the icon sits
            // right of the value.
            tvLivePendantValue.text = LiveRoomSpannableParser(this.root.context)
                .append(data.credit?.formatCompactNumber() ?: "0")
                .addTrailingSpan(
                    DrawableSpan(
                        ContextCompat.getDrawable(
                            this.root.context,
                            R.drawable.ic_live_charming_value
                        )
                    )
                )
                .build()
            tvLivePendantContent.text = data.rankingStr
            // The avatar string is wrapped by OssGlideUrl.ossUrl before loading, and the request
            // is tied to the avatar view itself.
            GlideApp.with(ivLivePendantAvatar)
                .load(OssGlideUrl.ossUrl(data.avatar))
                .into(ivLivePendantAvatar)
        }
    }
}
