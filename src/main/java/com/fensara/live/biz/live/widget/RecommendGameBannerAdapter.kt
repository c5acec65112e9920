/*
 * Fills each banner page with one full-size SVGAImageView showing a game's recommend icon. Icons
 * whose format is "svga" go through loadSvga, and all others load through Glide into the same
 * view.
 */
package com.fensara.live.biz.live.widget

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.utils.loadSvgaOrFallback
import com.youth.banner.adapter.BannerAdapter

class RecommendGameBannerAdapter(data: List<GameInfo>) :
    BannerAdapter<GameInfo, RecommendGameBannerAdapter.VH>(data) {
    class VH(val imageView: SVGAImageView) : RecyclerView.ViewHolder(imageView)

    override fun onBindView(holder: VH, data: GameInfo, position: Int, size: Int) {
        val config = data.recommendConfig
        /**
         * recommendConfig must be non-null for every GameInfo in the list, or !! throws while
         * binding. The format match is exact and case-sensitive.
         */
        if (config!!.iconFormat == "svga") { //svga
            holder.imageView.loadSvgaOrFallback(config.iconUrl, config.iconUrl)
        } else {
            GlideApp.with(holder.imageView)
                .load(config.iconUrl)
                .into(holder.imageView)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        val imageView = SVGAImageView(parent.context).apply {
            // -1 is MATCH_PARENT, so the icon fills the banner page in both directions.
            layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
        }
        return VH(imageView)
    }
}
