/*
 * Shows a contribution card: a number in compact form and a label over a RatioSelectDrawable
 * background. The binding inflates and attaches itself at construction, init then installs the
 * background, and callers fill in the card through setNum and setLabel in any order.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.databinding.MetuliveViewCharmCardBinding
import com.fensara.live.utils.formatCompactNumber

/**
 * 用户信息-魅力卡片
 */
class CharmCard(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: MetuliveViewCharmCardBinding =
        MetuliveViewCharmCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Both resources are required: the !! throws a NullPointerException during construction if
        // either lookup returns null.
        binding.backgroundImage.setImageDrawable(
            RatioSelectDrawable(
                ContextCompat.getDrawable(context, R.drawable.metulive_ic_pop_userinfo_contribution_bg)!!,
                ContextCompat.getDrawable(context, R.drawable.metulive_ic_pop_userinfo_contribution_bg_large)!!,
            )
        )
    }

    fun setNum(num: Long) {
        binding.userContributionText.text = num.formatCompactNumber()
    }

    fun setLabel(text: String) {
        binding.userContributionLabel.text = text
        binding.userContributionLabel.isSelected = true
    }
}
