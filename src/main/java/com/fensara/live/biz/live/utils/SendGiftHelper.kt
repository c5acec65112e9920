/*
 * Holds the context and gift for one gift send and a list of pending send requests, and
 * DelayCheckPendingGiftCallback reads its comboByUser flag when it builds lucky gift events.
 */
package com.fensara.live.biz.live.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.bean.GiftItemBean
import kotlin.jvm.JvmOverloads

open class SendGiftHelper @JvmOverloads constructor(
    val context: Context,
    val gift: GiftItemBean
) {
    /**
     * 为 true 时，幸运礼物事件的 comboId 会拼接中奖用户 ID
     */
    val comboByUser: Boolean = false

    val userList: MutableList<UserInfo>? = null
    val sendGiftReqs =
        ArrayList<SendGiftReq?>()

    init {
        Handler(Looper.getMainLooper())
    }
}
