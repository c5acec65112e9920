/*
 * On tap, runs the banner Config's skip with the agent fragment's activity; the fragment must be
 * attached then.
 */
package com.fensara.live.biz.live.agent

import android.view.View

import com.fensara.live.dialogs.activity_banner.Config
import com.fensara.live.dialogs.activity_banner.skip

class BannerClickListener(private val itemData: Config, private val fragment: AgentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        itemData.skip(fragment.requireActivity())
    }
}
