/*
 * Handles taps on the input toolbar in one of two modes fixed at construction. Mode 0 passes the
 * edit text's current content to the binding's listener and logs a send-message event to Facebook
 * and Firebase. Any other mode drives the free gift button: it either shows a bubble saying why
 * nothing can be claimed yet, or launches freeGiftSend on the widget's main scope.
 */
package com.fensara.live.biz.live.widget

import android.view.View

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ResultEventData
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InputToolBarClickListener(val widget: InputToolBarWidget, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                widget.binding?.listener?.onTextChanged(widget.binding?.inputEditText?.text.toString())
                //track
                FacebookLog.logEvent(FacebookLogEvent.SEND_VIDEO_MESSAGE, AccountModel.getUserId() ?: "", AccountModel.getUserLevel(), Date().time)
                FirebaseLog.logFirebaseEventForCurrentUser(FirebaseLogEvent.SEND_VIDEO_MESSAGE)
            }
            else -> {
                // Taps do nothing while the button still carries FreeGiftButton.defaultInfo.
                if (widget.binding?.freeGiftButton?.info != FreeGiftButton.defaultInfo) {
                    // With zero owned, isTakeLimit picks which bubble to show. Any other count,
                    // including null, falls through to the claim branch.
                    when (widget.binding?.freeGiftButton?.info?.ownedCount) {
                        0 -> {
                            // 如果次数用完了
                            if (widget.binding?.freeGiftButton?.info?.isTakeLimit() == true) {
                                LiveLogHelper.getInstance().log(LiveLogType.FreeGiftIcon, ResultEventData("full"))
                                widget.binding?.freeGiftButton?.showBubble("You can receive up to 10 gifts per day. Come back tomorrow~")
                            } else {
                                // 如果等待时间没结束
                                LiveLogHelper.getInstance().log(LiveLogType.FreeGiftIcon, ResultEventData("wait"))
                                widget.binding?.freeGiftButton?.showBubble("Watch 1 minute in the live and get a free love gift!")
                            }
                        }
                        else -> {
                            // 点击领取免费礼物
                            widget.mainScope.launch(Dispatchers.Main) {
                                freeGiftSend(widget)
                            }
                        }
                    }
                }
            }
        }
    }


}
