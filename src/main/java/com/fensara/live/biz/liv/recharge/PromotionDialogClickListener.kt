/*
 * Handles clicks on PromotionDialog: kind 0 buys the promoted goods, and any other kind only
 * dismisses. The buy path clears the dialog's callback and sets logged before dismissing. The kind
 * 2 dismiss listener invokes that callback and logs a non-purchase unless those changes are made
 * first.
 */
package com.fensara.live.biz.liv.recharge

import android.view.View
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.RechargeEventLog

/**
 * kind == 0 starts the purchase of the promoted goods and logs the buy event;
 * any other kind just dismisses.
 */
class PromotionDialogClickListener(
    val dialog: PromotionDialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            // Cleared before dismiss so the dismiss listener does not invoke the callback after a
            // purchase starts.
            dialog.callback = null
            RechargeManager.startPromotionPurchase(
                dialog.goods
            )
            // SVIP goods log SVIPPromotionBuy. Other goods log the coin or diamond buy type,
            // chosen by isCoinsPromotion.
            if (dialog.isSvipGoods) {
                LiveLogHelper.getInstance().log(
                    LiveLogType.SVIPPromotionBuy,
                    RechargeEventLog(dialog.scenes, dialog.getExchangeText())
                )
            } else {
                val logType = if (dialog.isCoinsPromotion)
                    LiveLogType.RechargeCoinPromotionBuy
                else
                    LiveLogType.RechargeDiamondsPromotionBuy
                LiveLogHelper.getInstance().log(
                    logType,
                    RechargeEventLog(dialog.scenes, dialog.getExchangeText())
                )
            }
            // Set before dismiss() so the dismiss listener skips its no-purchase log.
            dialog.logged = true
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }
}
