/*
 * Feeds ranking labels into a banner carousel, one "Top N" card per label. onCreateHolder picks a
 * placeholder icon by style and gives the card a RatioSelectDrawable background. onBindView starts
 * the title marquee, loads the label's icon through Glide and routes card clicks to onRankClick.
 */
package com.fensara.live.biz.live.popup.userinfo.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.popup.userinfo.widget.RatioSelectDrawable
import com.fensara.live.databinding.MetuliveItemBannerActivityRankBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * A style of 1 selects the anchor icon, and any other value uses the default icon.
 */
class ActivityRankAdapter(
    private val style: Int,
    datas: List<RankActivityLabel>,
) :
    BannerAdapter<RankActivityLabel, ActivityRankAdapter.VH>(datas) {
    /**
     * Read at click time, so assigning it after items are bound still takes effect; while it is
     * null, clicks do nothing.
     */
    var onRankClick: ((RankActivityLabel) -> Unit)? = null
    override fun onBindView(
        holder: VH,
        data: RankActivityLabel,
        position: Int,
        size: Int
    ) {
        holder.binding.apply {
            // The TextView marquee scrolls only when the view is selected, and a repeat limit of
            // -1 keeps it scrolling without end.
            titleText.isSelected = true
            titleText.marqueeRepeatLimit = -1
            titleText.text = "Top " + data.ranking
            // This replaces the placeholder icon set in onCreateHolder once the image loads.
            GlideApp.with(iconImage).load(OssGlideUrl.create(data.iconUrl)).into(iconImage)
            rootLayout.setOnClickListener {
                onRankClick?.invoke(data)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ActivityRankAdapter.VH {
        val binding = MetuliveItemBannerActivityRankBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also {
            it.iconImage.setImageResource(
                if (style == 1)
                    R.drawable.metulive_ic_popup_userinfo_activity_rank_anchor
                else
                    R.drawable.metulive_ic_popup_userinfo_activity_rank
            )
            // The background is built from the normal and large variants, and !! throws if either
            // drawable cannot be resolved.
            it.rootLayout.background = RatioSelectDrawable(
                ContextCompat.getDrawable(
                    it.rootLayout.context,
                    R.drawable.metulive_ic_pop_userinfo_activity_rank_bg
                )!!,
                ContextCompat.getDrawable(
                    it.rootLayout.context,
                    R.drawable.metulive_ic_pop_userinfo_activity_rank_bg_large
                )!!
            )
        }
        return VH(binding)
    }

    /**
     * The holder's item view is the binding's rootLayout, which also takes the card click.
     */
    class VH(val binding: MetuliveItemBannerActivityRankBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
