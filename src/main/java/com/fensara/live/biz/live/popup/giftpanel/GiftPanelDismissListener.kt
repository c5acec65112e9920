/*
 * When the gift panel popup closes, this resets the panel's arrow icon to its normal drawable and
 * detaches the promotion countdown observer, so countdown updates stop.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.widget.PopupWindow
import com.mingu.live.R
import com.fensara.live.biz.liv.recharge.PromotionGoodsCountdown

class GiftPanelDismissListener(private val owner: GiftPanelPopupDialog2) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        owner.binding.ivArrow.setImageResource(R.drawable.iblink_live_gift_arrow_normal)
        // 暂停促销礼物倒计时更新
        PromotionGoodsCountdown.lessTimeLiveData.removeObserver(owner.promotionCountdownObserver)
    }
}
