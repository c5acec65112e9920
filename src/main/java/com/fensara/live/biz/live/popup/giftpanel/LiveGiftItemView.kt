/*
 * A ConstraintLayout that inflates the gift panel item layout into itself when built and exposes
 * the binding, so callers can set the item's bean and selection icon.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.databinding.MetuliveItemGiftPanelBinding

class LiveGiftItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val binding: MetuliveItemGiftPanelBinding = MetuliveItemGiftPanelBinding.inflate(LayoutInflater.from(context), this, true)

}
