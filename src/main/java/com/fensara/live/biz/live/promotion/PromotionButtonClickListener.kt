/*
 * Indices 1 to 3 select products 0 to 2. Index 0 only dismisses the dialog, and any other index
 * buys the selected goods and then dismisses.
 */
package com.fensara.live.biz.live.promotion

import android.view.View
import com.fensara.live.biz.liv.recharge.RechargeManager
import com.fensara.live.biz.live.DiamondsGoods

/**
 * Click handler for the buttons of [PromotionProductDialog]; the index selects the action.
 */
class PromotionButtonClickListener(
    private val dialog: PromotionProductDialog,
    private val buttonIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonIndex) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.selectProduct(0)
            }
            2 -> {
                dialog.selectProduct(1)
            }
            3 -> {
                dialog.selectProduct(2)
            }
            else -> {
                // If selectedIndex is outside goodsList, getOrNull returns null and no purchase
                // starts, but the dialog is still dismissed.
                dialog.goodsList.getOrNull(dialog.selectedIndex)?.let { goods: DiamondsGoods ->
                    RechargeManager.startPurchase(goods, "", "")
                }
                dialog.dismiss()
            }
        }
    }
}
