/*
 * Handles clicks on a banner view, choosing the action by the constructor's mode value: either
 * hiding the banner or opening the system wireless settings screen.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.content.Intent
import android.view.View
import com.fensara.live.base.bindingadapter.setVisibleOrGone

class BannerClickListener(private val leftTimeBanner: View, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Only mode 0 hides the banner; every other value, negatives included, opens the
            // settings through the banner's context.
            0 -> leftTimeBanner.setVisibleOrGone(false)
            else -> {
                leftTimeBanner.apply {
                    context.startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        }

    }
}
