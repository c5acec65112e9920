/*
 * Gift cell view that inflates its gift-panel layout into itself when built from XML and exposes
 * the binding to the adapter.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.databinding.IblinkLiveItemGiftPanelBinding

class IblinkGiftItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    val binding: IblinkLiveItemGiftPanelBinding =
        IblinkLiveItemGiftPanelBinding.inflate(LayoutInflater.from(context), this, true)
}
