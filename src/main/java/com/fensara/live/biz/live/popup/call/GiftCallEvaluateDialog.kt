/*
 * Shows a rating dialog after a gift video call. onCreate fills the broadcaster's avatar, name and
 * call length from the LiveGiftCallRoom, then wires the close, good and bad buttons. All three
 * buttons share one listener class, built with this dialog and a distinct integer (0, 1, 2), so
 * the handling side tells them apart by that number.
 */
package com.fensara.live.biz.live.popup.call

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.live.LiveGiftCallRoom
import com.fensara.live.utils.formatMillisToClock
import com.fensara.live.utils.loadAvatarWithFallback
import live.giftcall.GiftCallEvaluateClickListener

/**
 * 礼物视频通话评价弹窗
 */
class GiftCallEvaluateDialog(
    context: Context,
    val callRoom: LiveGiftCallRoom,
    val onEvaluated: (Int) -> Unit // 评价回调
) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_call_evaluate)

        // 关闭按钮
        findViewById<View>(R.id.btn_close).setOnClickListener(GiftCallEvaluateClickListener(this@GiftCallEvaluateDialog, 0))

        // 加载主播头像
        findViewById<ImageView>(R.id.iv_avatar).loadAvatarWithFallback(
            callRoom.broadcasterGender,
            callRoom.broadcasterAvatar
        )
        // 主播名字
        findViewById<TextView>(R.id.tv_name).text = callRoom.broadcasterName

        // 通话时长
        val callDuration ="Call duration:"+formatMillisToClock((callRoom.duration?:0L) * 1000).toString()
        // The duration is multiplied by 1000 before formatting, so it is read as seconds: 95
        // becomes 95000 ms. A null duration falls back to 0.
        findViewById<TextView>(R.id.tv_call_duration).text = callDuration

        // 评价按钮点击
        findViewById<View>(R.id.btn_good).setOnClickListener(GiftCallEvaluateClickListener(this@GiftCallEvaluateDialog, 1))
        findViewById<View>(R.id.btn_bad).setOnClickListener(GiftCallEvaluateClickListener(this@GiftCallEvaluateDialog, 2))
    }
}
