/*
 * Handles clicks on floating entries: actionId 0 logs the prize float click and shows the game web
 * dialog for context when one is returned, and any other id opens the promotion dialog.
 */
package com.fensara.live.biz.live.chatpad

import android.content.Context
import android.view.View

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.live.utils.GameWebViewManager

class FloatClickListener(val context: Context, val actionId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                LiveLogHelper.getInstance().logEvent(LiveLogType.LivePrizeFloatClick)
                GameWebViewManager.getOrCreateDialog(context)?.show()
            }
            else -> {
                MingLivePromotionManager.showPromotionDialog(context)
            }
        }
    }
}
