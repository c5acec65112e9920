/*
 * Shows a two-kind banner of numeric stats. The first data slot renders as a charm card, and every
 * later slot renders as a fans-rank card. getItemViewType maps the banner's looped position back
 * to the data index to choose the kind, onCreateHolder inflates the matching binding, and
 * onBindView writes the formatted number into whichever text view the holder owns. Fans-rank cards
 * get a FansRankBgDrawable background, which paints a rounded gradient and then one of three
 * images chosen by comparing the card's width with the screen width.
 */
package com.live.popup.user_info

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.databinding.MetuliveItemCharmBinding
import com.fensara.live.databinding.MetuliveItemFansRankBinding
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCount
import com.youth.banner.adapter.BannerAdapter

class CharmFansRankAdapter constructor() : BannerAdapter<Number, CharmFansRankAdapter.VH>(null) {
    companion object {
        private const val TYPE_CHARM = 1
        private const val TYPE_FANS_RANK = 2
    }

    /**
     * Only data index 0 is the charm card. With data [500, 1200], index 0 is charm and index 1 is
     * fans rank, and any extra values also use the fans-rank layout.
     */
    override fun getItemViewType(position: Int): Int {
        val realPosition = getRealPosition(position)
        return when (realPosition) {
            0 -> TYPE_CHARM
            else -> TYPE_FANS_RANK
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        when(viewType) {
            TYPE_CHARM -> {
                val charmBinding = MetuliveItemCharmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CharmVH(charmBinding)
            }
            TYPE_FANS_RANK -> {
                val fansRankBinding = MetuliveItemFansRankBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.metulive_item_fans_rank, parent, false)
                )

                // All three background drawables must resolve; a missing one fails at the non-null
                // assertion while the holder is being created.
                return FansRankVH(fansRankBinding).apply {
                    fansRankBinding.backgroundView.background = FansRankBgDrawable(
                        arrayOf(
                            ContextCompat.getDrawable(fansRankBinding.root.context, R.drawable.metulive_ic_popup_userinfo_fans_rank_bg_0)!!,
                            ContextCompat.getDrawable(fansRankBinding.root.context, R.drawable.metulive_ic_popup_userinfo_fans_rank_bg_1)!!,
                            ContextCompat.getDrawable(fansRankBinding.root.context, R.drawable.metulive_ic_popup_userinfo_fans_rank_bg_2)!!,
                        )
                    )
                }
            }
            else -> throw IllegalArgumentException("unknown viewType:$viewType")
        }
    }

    /**
     * The Number is truncated to Long before formatting, so 12.9 is shown as 12. A holder of
     * neither subclass keeps its text unchanged.
     */
    override fun onBindView(
        holder: VH,
        data: Number,
        position: Int,
        size: Int
    ) {
        (when(holder){
            is CharmVH -> holder.charmBinding.itemValueText
            is FansRankVH -> holder.fansRankBinding.tvItemValue
            else -> null
        })?.text = data.toLong().formatCount(false)
    }

    open class VH(view: View) : RecyclerView.ViewHolder(view)

    class CharmVH(
        val charmBinding: MetuliveItemCharmBinding,
    ) : VH(charmBinding.root)

    class FansRankVH(
        val fansRankBinding: MetuliveItemFansRankBinding,
    ) : VH(fansRankBinding.root)

    /**
     * Keeps all three images as layers, but draw paints them in a fixed order and then repaints
     * one of them on top.
     */
    class FansRankBgDrawable(val drawables: Array<Drawable>) : LayerDrawable(drawables) {

        /**
         * One gradient is reused for every draw, and its bounds are reset each time to match this
         * drawable.
         */
        val background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xFF9A5AFF.toInt(), 0xFF2612FF.toInt())
        ).apply {
            cornerRadius = 8.dp
        }

        /**
         * Paints all layers through LayerDrawable, then the gradient over them, then the
         * width-selected layer, so the selected image ends up topmost.
         */
        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            background.bounds = bounds
            background.draw(canvas)

            // Requires the application instance to be set. Integer division below rounds both
            // thresholds down.
            val w = DisplayUtils.screenWidth(App.app!!.applicationContext)
            val currentW = bounds.width()

            // Pick the layer by the drawable's width relative to the screen width
            val drawable = when{
                // With a 1080 px screen the thresholds are 540 and 360. A 600 px card takes
                // drawables[2], a 400 px card takes drawables[1], and a 300 px card falls through
                // to drawables[0].
                w / 2 <= currentW && currentW < Int.MAX_VALUE -> drawables[2]
                currentW < w/2 && w / 3 <= currentW -> drawables[1]
                else -> drawables[0]
            }
            drawable.draw(canvas)
        }

    }

}
