/*
 * Routes clicks on the gift panel dialog's controls by the action code passed to the constructor.
 * 0 opens recharge, 1 logs and sends the selected gift, 2 toggles the count selector, 3 closes the
 * panel, 4 switches to the package tab, 5 opens the activity page, and any other code shows the
 * promotion dialog. All state is read from and written to the dialog, so one listener instance per
 * control is enough.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Intent
import android.view.View
import com.mingu.live.R
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopClickGift
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.web.HtmlWebViewActivity

class GiftPanelClickListener2(
    private val dialog: GiftPanelPopupDialog2,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.openRecharge("click_gift_pop", true)

            1 -> {
                val currentGiftItem = dialog.currentGiftItem
                // With no gift selected, the click does nothing and nothing is logged.
                if (currentGiftItem != null) {
                    LiveLogHelper.getInstance().log(
                        LiveLogType.LiveGiftPopClickCombo,
                        dialog.roomId?.let {
                            LiveGiftPopClickGift(
                                it,
                                dialog.currentGiftItem?.giftName ?: "null",
                                dialog.currentGiftItem?.defaultBatch ?: 1
                            )
                        } ?: BaseEventData()
                    )
                    dialog.sendGift(currentGiftItem)
                }
            }

            2 -> {
                // The arrow is only switched to the up icon when the selector opens; closing does
                // not reset it here.
                if (dialog.countSelectWindow.isShowing) {
                    dialog.countSelectWindow.dismiss()
                } else {
                    dialog.binding.ivArrow.setImageResource(R.drawable.iblink_live_gift_arrow_up)
                    dialog.countSelectWindow.showAbove(dialog.binding.llCount)
                }
            }

            3 -> {
                dialog.dismiss()
            }

            4 -> {
                // With no tabs loaded, the package button does nothing.
                if (dialog.tabs.isNotEmpty()) {
                    dialog.setPackageIcon(true)
                    val adapter = dialog.tabAdapter
                    if (adapter != null) {
                        // The package entry is taken to sit one position after the last tab, so
                        // with 3 tabs it is selected at position 3.
                        val systemPackPosition = dialog.tabs.size
                        if (systemPackPosition >= 0) {
                            val oldPosition = adapter.selectedPosition
                            // The old and new rows are both refreshed so the highlight moves
                            // instead of showing on two rows.
                            if (oldPosition != systemPackPosition) {
                                adapter.selectedPosition = systemPackPosition
                                adapter.notifyItemChanged(oldPosition)
                                adapter.notifyItemChanged(adapter.selectedPosition)
                            }
                        }
                    }
                    // Jumps to the last pager page, and throws if giftPanelAdapter has not been
                    // set.
                    dialog.binding.giftPager.currentItem = dialog.giftPanelAdapter!!.count - 1
                    // The result is stored under "Package" in the cache and shown whenever it
                    // arrives.
                    LiveGiftModel.instance.requestGiftList("package", object : LiveGiftModel.CallBack {
                        override fun onGiftsLoaded(gift: List<GiftItemBean>) {
                            dialog.tabGiftCache["Package"] = gift
                            dialog.updateGiftList("Package", gift)
                        }
                    })
                    // The cached list is shown at once, or an empty list if nothing has been
                    // stored yet.
                    val bags = dialog.tabGiftCache["Package"] ?: emptyList()
                    dialog.updateGiftList("Package", bags)
                }
            }

            5 -> {
                // With no activity URL, the click does nothing.
                dialog.activityUrl?.let {
                    val intent = Intent(dialog.context, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", it)
                    dialog.context.startActivity(intent)
                }
            }

            else -> MingLivePromotionManager.showPromotionDialog(dialog.context)
        }
    }
}
