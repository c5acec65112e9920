/*
 * Custom ConstraintLayout for one gift item that inflates its panel layout into itself on
 * construction and exposes the binding.
 */
package com.live.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.fensara.live.databinding.AnchorIblinkLiveItemGiftPanelBinding

/**
 * 礼物列表-礼物item view
 */

class IblinkGiftItemView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    val binding: AnchorIblinkLiveItemGiftPanelBinding;
    init {
        val inflater = LayoutInflater.from(context);

        // Passing true attaches the inflated views to this layout.
        binding = AnchorIblinkLiveItemGiftPanelBinding.inflate(inflater, this, true);
    }
}
