/*
 * Handles clicks for several list items and dialogs through one listener class. actionId selects a
 * branch, and that branch casts target, payload and source to the types it expects, so callers
 * must pass them in that order for the chosen id. Id 1 closes a decorator preview and may route
 * onward. Id 0 sends a gift from an ask message after spending cached diamonds. Ids 2 and 3 open a
 * user info popup for a row, and any other id hands a rank row's user to the room delegate. A
 * wrong argument type throws a ClassCastException at the cast.
 */
package com.fensara.live.biz.live.chatpad

import android.view.View

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.LiveRoomAskMessageExtra
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.decorator.dialog.DecoratorPreviewDialog
import com.fensara.live.biz.live.decorator.dialog.From
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.auditor.AnchorAuditorListPopupDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.rank.opt.RankListOptAdapter
import com.fensara.live.biz.live.utils.LivePageUtils
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.databinding.MetulivePopupAnchorAuditorListItemBinding
import com.fensara.live.databinding.MetulivePopupCharmingRankListItemBinding
import com.fensara.live.utils.generateUuid

/**
 * Keeps no state beyond its arguments, so every click reruns its branch; in branch 0 that means
 * each click spends diamonds and sends again.
 */
class ActionClickListener(val target: Any?, val payload: Any?, val source: Any?, val actionId: Int) : View.OnClickListener  {
    override fun onClick(v: View?) {
        when (actionId) {

            1 -> {
                val popupDialog = target as DecoratorPreviewDialog
                val decorator = payload as String?
                val from = source as String?
                decorator.apply {
                    // The dialog is dismissed in every case; previews opened from H5 or LEVEL stop
                    // there and do not route.
                    popupDialog.dismiss()
                    if (popupDialog.from == From.H5 || popupDialog.from == From.LEVEL) {
                        return
                    }
                    // decorator and from may be null and are passed to routeTo as they are.
                    LivePageUtils.routeTo(decorator, from, null)
                }
            }
            0 -> {
                val holder = target as AskMessageItemHolder
                val extra = payload as LiveRoomAskMessageExtra
                val messageWrap = source as LiveRoomChatMessageWrap

                val gift = extra.gift
                val amount = extra.amount
                val otherUserId = messageWrap.message.fromUserId
                val channelId = messageWrap.message.channelId
                // An ask message without a gift or amount cannot be sent, so the holder is told
                // that the send failed.
                if (gift == null || amount == null) {
                    holder.reportDefeat()
                    return
                }
                // 检查钻石够不够
                val total = gift.price!! * amount
                val diamond = DiamondsModel.cachedAvailableDiamond
                if (diamond >= total) {
                    // The cached balance is lowered before the request goes out, so a quick second
                    // click sees the reduced amount; with 80 cached, one 50 send leaves 30 and a
                    // second is refused.
                    DiamondsModel.cachedAvailableDiamond -= total
                } else {
                    // 钻石不够
                    RechargeDialogHolder.show2(
                        holder.binding.root.context,
                        false,
                        "public_screen_send_gift"
                    )
                    // After recharge is offered the send is reported as failed, and nothing is
                    // deducted or sent.
                    holder.reportDefeat()
                    return
                }

                val sendReq = SendGiftReq().apply {
                    // A fresh combo id per click makes each send its own combo, and comboEvent
                    // copies it so the display matches the request.
                    comboId = generateUuid()
                    comboState = true
                    giftCode = gift.giftCode
                    this.channelId = channelId
                    fromUserId = AccountModel.userId
                    toUserId = otherUserId
                    // step and amount are both the asked count and lastCount is 0, so this one
                    // request carries the whole combo.
                    step = amount
                    this.amount = amount
                    lastCount = 0
                    lastComboTime = System.currentTimeMillis()
                    source = 1
                }

                val comboEvent = ComboEvent().apply {
                    comboId = sendReq.comboId
                    this.giftBean = gift
                    lastComboTime = sendReq.lastComboTime
                    // Count to display is lastCount + amount, which here is just amount.
                    curNeedDisplayNum = sendReq.lastCount + sendReq.amount
                }

                val data = UserGiftBean().apply {
                    this.senderName = AccountModel.name
                    senderUrl = AccountModel.avatarUrl
                }
                // The combo event is published before the API call, so it shows whatever the send
                // result turns out to be.
                LiveRoomSocketEventCenter.comboEventRelay.accept(comboEvent)
                LiveApiService.postBatchSendGift(
                    arrayListOf(sendReq),
                    SendGiftCallback(holder)
                )
            }
            2 -> {
                val binding = target as MetulivePopupAnchorAuditorListItemBinding
                val adapter = payload as AnchorAuditorListPopupDialog.AnchorAuditorAdapter
                val holder = source as AnchorAuditorListPopupDialog.AnchorAuditorAdapter.AuditorViewHolder
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAudiencesPopClickUser)
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveUserPop)
                val context = binding.ivAvatar.context
                // bindingAdapterPosition is read at click time, so the row under the click now is
                // used even if the list has shifted since binding.
                val userInfo: RoomUserInfo = adapter.itemList[holder.bindingAdapterPosition]
                UserInfoPopupDialog(context, null, LiveRoomMsgLinkDataUser(userInfo)).show()
            }
            3 -> {
                val adapter = target as CharmingRankPopupDialog.AnchorAuditorAdapter
                val holder = payload as CharmingRankPopupDialog.AnchorAuditorAdapter.AuditorViewHolder
                val binding = source as MetulivePopupCharmingRankListItemBinding
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveUserPop)
                // A null row opens no popup.
                val rankData = adapter.getItemSafe(holder.bindingAdapterPosition) as LiveContributeRankData?
                if (rankData != null) {
                    val context = binding.ivAvatar.context
                    UserInfoPopupDialog(context, null, LiveRoomMsgLinkDataUser(rankData)).show()
                }
            }
            else -> {
                // This branch uses layoutPosition, unlike branches 2 and 3, which use
                // bindingAdapterPosition.
                val adapter = target as RankListOptAdapter
                val holder = payload as RankListOptAdapter.NormalRankItemViewHolder
                val delegate = source as LiveRoomDelegate?
                val rankData = adapter.getItem(holder.layoutPosition) as LiveRankData?
                if (rankData != null && delegate != null) {
                    // Passes the row's user id, 1 and the wrapped row to the delegate; nothing
                    // happens without both a row and a delegate.
                    delegate.onLinkUserChanged(rankData.userId, 1, LiveRoomMsgLinkDataUser(rankData))
                }
            }
        }
    }
}
