/*
 * Shows a titled card with up to three decoration previews, over a divider background built with
 * RatioSelectDrawable. setLabel sets the title and setDecoratorList fills the three SVGA slots
 * from a list; either may be called at any time after construction.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.databinding.MetuliveViewGalleryCardBinding
import com.fensara.live.utils.loadSvgaOrFallback

/**
 * 用户信息-装饰展示卡片
 */
class GalleryCard(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: MetuliveViewGalleryCardBinding =
        MetuliveViewGalleryCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.dividerView.background = RatioSelectDrawable(
            ContextCompat.getDrawable(context, R.drawable.metulive_ic_popup_userinfo_gallery_bg)!!,
            ContextCompat.getDrawable(
                context,
                R.drawable.metulive_ic_popup_userinfo_gallery_bg_large,
            )!!,
        )
    }

    fun setLabel(text: String) {
        binding.titleText.text = text
    }

    fun setDecoratorList(list: List<DecoratorItem>) {
        val svgaViews = arrayOf(
            binding.svgaOne,
            binding.svgaTwo,
            binding.svgaThree
        )
        // Slot i takes list[i], and items past the third are ignored. An empty slot becomes
        // INVISIBLE rather than gone, so it keeps its layout space. Example: a one-item list loads
        // svgaOne and hides svgaTwo and svgaThree.
        svgaViews.forEachIndexed { index, view ->
            val item = list.getOrNull(index)
            if (item == null) {
                view.visibility = INVISIBLE
            } else {
                view.loadSvgaOrFallback(null, item.thumbnailUrl)
                view.setVisibleOrGone(true)
            }
        }
    }
}
