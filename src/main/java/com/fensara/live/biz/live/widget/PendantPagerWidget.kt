/*
 * Wraps the banner view with a circle page indicator and a six-second auto-play loop, and
 * registers itself as the click listener. Pages come from the PendantPagerAdapter given to
 * setAdapter. Only the two-argument constructor exists, so the widget is built from layout XML.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.biz.live.LiveAdData
import com.fensara.live.databinding.MetuliveWidgetPendantPagerBinding
import com.fensara.live.utils.LogUtil
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class PendantPagerWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), OnBannerListener<Any?> {
    val binding: MetuliveWidgetPendantPagerBinding =
        MetuliveWidgetPendantPagerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.bannerView.setIndicator(CircleIndicator(context))
        binding.bannerView.setOnBannerListener(this)
        // Loop time is in milliseconds: each page stays for 6 seconds.
        binding.bannerView.setLoopTime(6000)
    }

    /**
     * A click only logs; the adapter's clickListener handles taps on the image itself.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val adData = data as LiveAdData?
        LogUtil.getInstance().info(TAG, "OnBannerClick")

    }

    fun setAdapter(adapter: PendantPagerAdapter) {
        binding.bannerView.setAdapter(adapter)
    }

    companion object {
        private const val TAG = "PendantPagerWidget"
    }
}
