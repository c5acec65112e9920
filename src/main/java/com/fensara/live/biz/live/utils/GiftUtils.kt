package com.fensara.live.biz.live.utils

import android.content.Context
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.generateUuid
import com.fensara.live.utils.isSuccess

/**
 * Sends a gift outside the gift panel: the requested gift in a gift call and the newbie gift.
 */
object GiftUtils {
    val instance = this

    /**
     * Sends count of gift to toUserId in channelId (inside the gift call callChannelName when set).
     * A cost above the cached balance opens the recharge dialog instead; onResult gets whether the
     * server took the send.
     */
    fun sendGift(
        context: Context,
        gift: GiftItemBean?,
        count: Long?,
        toUserId: String?,
        channelId: String?,
        callChannelName: String?,
        triggerType: String?,
        onResult: (Boolean) -> Unit
    ) {
        if (gift == null || count == null) return
        val cost = (gift.price ?: 0L).toLong() * count
        if (cost > DiamondsModel.cachedAvailableDiamond) {
            RechargeDialogHolder.show2(context, false, "send_gift_not_enough")
            return
        }
        val req = SendGiftReq()
        req.comboId = generateUuid()
        req.comboState = true
        req.giftCode = gift.giftCode
        req.channelId = channelId
        req.callChannelName = callChannelName
        req.fromUserId = AccountModel.getFromUserId()
        req.toUserId = toUserId
        req.step = count
        req.amount = count
        req.lastCount = 0L
        req.lastComboTime = System.currentTimeMillis()
        req.source = 1
        LiveApiService.postBatchSendGift(listOf(req), object : Callback<BaseResponse<List<SendGiftResp>>>() {
            override fun onSuccess(response: BaseResponse<List<SendGiftResp>>?) {
                val sent = response.isSuccess()
                if (sent) DiamondsModel.cachedAvailableDiamond -= cost
                onResult(sent)
            }

            override fun onError(t: Throwable) {
                onResult(false)
            }
        })
    }
}
