/*
 * Updates the detail screen's top bar as the page scrolls. A single ratio derived from scrollY
 * sets the alpha of the divider and price text and chooses between dark and light back and more
 * icons.
 */
package com.fensara.live.biz.live.detail.v2

import android.view.View
import com.mingu.live.R
import com.fensara.live.utils.dpToPixels

class DetailScrollListener(val activity: DetailV2Activity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // the top bar fades in over the first 100dp of scrolling
        val maxAlphaScrollDp = dpToPixels(100)
        val alphaRatio = minOf(1f, scrollY.div(maxAlphaScrollDp).toFloat())
        activity.binding.dividerBottom.alpha = alphaRatio
        activity.binding.priceText.alpha = alphaRatio

        // Above 0.75, the dark icons are shown at the ratio's alpha. Otherwise the light icons are
        // restored at full opacity, so scrolling back resets them.
        if (alphaRatio > 0.75f) {
            activity.binding.backImage.setImageResource(R.drawable.icon_back_black)
            activity.binding.verifiedIcon.setImageResource(R.drawable._ic_more_black)

            activity.binding.backImage.alpha = alphaRatio
            activity.binding.verifiedIcon.alpha = alphaRatio
        } else {
            activity.binding.backImage.setImageResource(R.drawable._ic_back)
            activity.binding.verifiedIcon.setImageResource(R.drawable._ic_more_white)

            activity.binding.backImage.alpha = 1f
            activity.binding.verifiedIcon.alpha = 1f
        }
    }
}
