/*
 * Hosts the entry effect views: initView sets the VAP view to centre-crop and hands the gift,
 * entry, VAP and hostless views to the shared SvgPlayQueueManager.
 */
package com.live.entry

import androidx.compose.runtime.internal.StabilityInferred
import com.mingu.live.R
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.vapplayer.util.ScaleType
import com.fensara.live.databinding.FragmentAnchorEntryBinding
import com.fensara.live.framework.fragment.BindingBaseFragment

@StabilityInferred(parameters = 0)
class AnchorEntryFragment : BindingBaseFragment<FragmentAnchorEntryBinding>() {
    override fun getLayoutId(): Int {
        return layoutRes
    }
    override fun initView() {
        binding.vapView.setScaleType(ScaleType.CENTER_CROP)
        SvgPlayQueueManager.getInstance().bindViewsAndStart(binding.svgGift,binding.enterItemView,binding.vapView,binding.hostlessItemView)
    }
    /**
     * getLayoutId reads this var when called, so a value assigned before that call is the one
     * used.
     */
    var layoutRes:Int = R.layout.fragment_anchor_entry
}
