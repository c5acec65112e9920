/*
 * Shows the in-room offer to start a paid gift video call with a broadcaster. onCreate draws both
 * avatars, the user's from the signed-in account and the broadcaster's from the room. Only when
 * the room carries a call ticket does it go on to fill the gift icon, name, price and call length,
 * wire the call button and log that the pay dialog was shown. The outside area and the call button
 * share one listener class, told apart by the integers 0 and 1.
 */
package com.fensara.live.biz.live.popup.call

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatDurationMinutes
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.loadUserAvatar
import live.giftcall.LiveGiftCallConfirmListener

/**
 * 直播间礼物视频弹窗
 */
class LiveGiftCallPopDialog(
    context: Context,
    val roomItem: SearchLiveRoomItem // 直播间数据
) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_metulive_live_gift_call)

        // 加载用户头像
        val ivUserAvatar = findViewById<ImageView>(R.id.iv_user_avatar)
        ivUserAvatar.loadUserAvatar(AccountModel.accountInfo?.userInfo)
        // 加载主播头像
        val ivBroadcastAvatar = findViewById<ImageView>(R.id.iv_broadcast_avatar)
        ivBroadcastAvatar.loadUserAvatar(roomItem.broadcasterInfo)

        // 外部点击
        findViewById<View>(R.id.v_outside).setOnClickListener(LiveGiftCallConfirmListener(this@LiveGiftCallPopDialog, 0))

        // Without a call ticket, onCreate stops here. The avatars and outside-click handler are
        // set, but the gift views keep their layout defaults, the call button gets no listener and
        // no event is logged.
        val callTicket = roomItem.callTicket ?: return

        // 加载礼物图标（两个位置）
        val giftIcon = callTicket.icon
        findViewById<ImageView>(R.id.iv_gift).loadUrlIntoImageView(giftIcon)
        findViewById<ImageView>(R.id.iv_gift_small).loadUrlIntoImageView(giftIcon)

        // 礼物名称
        findViewById<TextView>(R.id.tv_gift_name).text = callTicket.itemName

        // 礼物价格
        findViewById<TextView>(R.id.tv_gift_price).text = callTicket.price

        // 通话时长
        val minutes = formatDurationMinutes(callTicket.callDuration)
        findViewById<TextView>(R.id.tv_call_duration).text = minutes

        // 通话描述
        val desc = StringsHelper.get("call_gift_desc").format(minutes, callTicket.userUnitPrice)
        // The same formatted minutes string feeds the duration view and the first placeholder of
        // the description; the user unit price fills the second.
        findViewById<TextView>(R.id.tv_call_desc).text = desc

        // 呼叫按钮
        findViewById<View>(R.id.btn_call).setOnClickListener(LiveGiftCallConfirmListener(this@LiveGiftCallPopDialog, 1))

        // 埋点
        LiveLogHelper.getInstance().logEvent(LiveLogType.GiftCallPayDialog)
    }
}
