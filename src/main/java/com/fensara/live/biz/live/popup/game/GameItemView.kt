/*
 * Compound LinearLayout that inflates the popup game item layout into itself at construction,
 * centers that content, and exposes the generated binding so callers can fill the item views.
 */
package com.fensara.live.biz.live.popup.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fensara.live.databinding.MetuliveItemPopupGameItemBinding

class GameItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding: MetuliveItemPopupGameItemBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = MetuliveItemPopupGameItemBinding.inflate(inflater, this, true)
        gravity = Gravity.CENTER
    }
}
