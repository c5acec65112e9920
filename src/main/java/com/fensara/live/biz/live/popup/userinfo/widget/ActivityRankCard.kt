/*
 * Shows a ranking card with a localized title, a fixed pair of divider backgrounds and up to three
 * icons. setData fills the three icon slots in order from the given list and clears any slot that
 * has no entry.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fensara.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.ActivityRankHistoryData
import com.fensara.live.databinding.MetuliveViewActivityRankCardBinding
import com.fensara.live.strings.StringsHelper

class ActivityRankCard constructor(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    val binding =
        MetuliveViewActivityRankCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Both drawables are asserted non-null, so construction throws if either resource cannot
        // be loaded.
        binding.divider.background = RatioSelectDrawable(
            *arrayOf(
                ContextCompat.getDrawable(context, R.drawable.metulive_ic_pop_userinfo_activity_rank_bg)!!,
                ContextCompat.getDrawable(context, R.drawable.metulive_ic_pop_userinfo_activity_rank_bg_large)!!
            )
        )
        binding.tvRankName.text = StringsHelper.getString("userinfo_activity_rank_title")
    }

    fun setData(data: List<ActivityRankHistoryData>) {
        // Slot i shows data[i]. Entries beyond the third are ignored, and a list of one entry
        // fills only imageFirst.
        arrayOf(binding.imageFirst, binding.imageSecond, binding.imageThird).forEachIndexed { index, view ->
            val item = data.getOrNull(index)
            if (item == null) {
                // The empty slot is cleared so that it does not keep an icon from an earlier call.
                // All three requests use imageFirst as their Glide scope.
                GlideApp.with(binding.imageFirst).clear(view)
            } else {
                GlideApp.with(binding.imageFirst).load(item.iconUrl).into(view)
            }
        }
    }
}
