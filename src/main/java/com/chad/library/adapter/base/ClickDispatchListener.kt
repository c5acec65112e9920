/*
 * Routes one click to the right handler by a numeric kind chosen when the listener is built, so a
 * single View.OnClickListener class serves many adapters, dialogs and widgets. Each branch casts
 * the two stored objects to the pair of types that kind expects, then reads adapter data, view
 * state or account info and forwards to a callback, a dialog, navigation or logging. Nothing is
 * kept between clicks; every call reads the current holder position and live object state again.
 */
package com.chad.library.adapter.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import androidx.constraintlayout.core.parser.StaticHelpers
import com.live.audio.AnchorAuditorListPopupDialog
import com.live.chat_pad.ButtonChatPadMessageItemHolder
import com.live.chat_pad.ChatPadMessageAdapter
import com.live.gift.AnchorAskCountPopupDialog
import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.live.popup.mission.AnchorMissionDialog
import com.live.popup.rank.leaderboard.RankRichListAdapter
import com.live.user_center.wallet.charm_v2.AnchorWalletCharmActivityV2
import com.mingu.live.R
import com.galderen.base.FLog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.banner.adapter.BannerImageAdapter
import com.fensara.live.biz.ds.fragments.DiamondSellerRechargeFragment
import com.fensara.live.biz.gift.GiftAdapter
import com.fensara.live.biz.im.IMDisableManager
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.DiamondSellerRecord
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.aristocrat.AristocratPrivilegeAdapter
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.decorator.dialog.DecoratorDialogAdapter
import com.fensara.live.biz.live.decorator.dialog.DecoratorDialogTabAdapter
import com.fensara.live.biz.live.emoji.EmojiTextAdapter
import com.fensara.live.biz.live.emoji.EmojiTextManager
import com.fensara.live.biz.live.floating_screen.FloatingScreenFragment
import com.fensara.live.biz.live.logger.FromUserIdExtData
import com.fensara.live.biz.live.logger.IdentityExtData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.TargetUserIdExtData
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.party.PartyRoomFragment
import com.fensara.live.biz.live.party.PartyRoomPatternViewModel
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.party.widget.PartyUserInfoWidget
import com.fensara.live.biz.live.personal.PersonalImgAdapter
import com.fensara.live.biz.live.popup.ImproveBankInfoTipDialog
import com.fensara.live.biz.live.popup.PersonalServiceInfoDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftAdapter
import com.fensara.live.biz.live.popup.invite.InviteCodeDialog
import com.fensara.live.biz.live.popup.userinfo.banner.ActivityRankAdapter
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.dialogs.activity_banner.Config
import com.fensara.live.dialogs.activity_banner.skip
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.showDialog

/**
 * Holds two untyped collaborators and the kind that says how to read them; the caller must pair
 * each kind with matching types, because a mismatch fails with ClassCastException at click time,
 * and any unmatched kind falls through to the else branch.
 */
class ClickDispatchListener(
    private val primary: Any,
    private val secondary: Any,
    private val clickKind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickKind) {
            2 -> { // AnchorAuditorListPopupDialog
                val context = primary as Context
                val dialog = secondary as AnchorAuditorListPopupDialog
                // The entrance event is logged before the rank dialog opens, and the auditor list
                // dialog is dismissed only after the new one is shown.
                LiveLogHelper.getInstance().logEvent(LiveLogType.FansRankLiveEntrance)
                CharmingRankPopupDialog(context, AccountModel.accountInfo?.userInfo!!).show()
                dialog.dismiss()
            }
            3 -> {
                val adapter = primary as ChatPadMessageAdapter
                val holder = secondary as ButtonChatPadMessageItemHolder
                // The row is looked up by the holder's current binding position in msgList, so it
                // reflects any inserts made since binding.
                val data = adapter.msgList[holder.getBindingAdapterPosition()]
                data.fromUserId?.let { fromUserId ->
                    val user = holder.findLinkUser(fromUserId)
                    // Records the current user as sender and the linked user as target, with the
                    // target's customer type, before the ask action is delegated.
                    LiveLogHelper.getInstance().logEventWithExtras(
                        LiveLogType.PublicScreenAskButton,
                        FromUserIdExtData(AccountModel.getUserId()!!),
                        TargetUserIdExtData(user!!.userId!!),
                        IdentityExtData(user.customerType)
                    )
                    adapter.liveRoomClickDelegate.onAskClick(user)
                }
            }
            4 -> {
                val adapter = primary as AnchorAskCountPopupDialog.Adapter
                val holder = secondary as AnchorAskCountPopupDialog.VH
                // The tapped row's position indexes straight into counts, so the counts list and
                // the adapter rows must stay the same length and order.
                adapter.countSelectedListener?.invoke(adapter.counts[holder.bindingAdapterPosition])
            }
            5 -> {
                val adapter = primary as AnchorChooseRoomCoverPopupDialog.CoverItemAdapter
                val data = secondary as AnchorChooseRoomCoverPopupDialog.CoverBean
                adapter.listener?.onCoverChosen(data)
            }
            6 -> {
                val dialog = primary as AnchorMissionDialog
                val holder = secondary as AnchorMissionDialog.TabAdapter.ViewHolder
                // The tab's layout position is used as the pager page index, so tab order must
                // match page order.
                dialog.binding.viewPager.setCurrentItem(holder.layoutPosition)
            }
            7 -> {
                val adapter = primary as RankRichListAdapter
                val data = secondary as LiveContributeRankData
            }
            8 -> {
                val item = primary as Config
                val adapter = secondary as BannerImageAdapter
                // Navigation is delegated to the banner config's skip extension, using the clicked
                // view's context.
                item.skip(v.context)
            }
            9 -> {
                val adapter = primary as DiamondSellerRechargeFragment.SellerRechargeAdapter
                val holder = secondary as DiamondSellerRechargeFragment.SellerRechargeAdapter.ViewHolder
                val data = adapter.getItem(holder.layoutPosition) as DiamondSellerRecord?
                val screenshot = data?.transferScreenshot
                // Only a non-empty screenshot path opens the viewer; a null record or an empty
                // path makes the click do nothing.
                if (!screenshot.isNullOrEmpty()) {
                    // The viewer takes four parallel lists of equal length plus a start index; for
                    // one screenshot "s" this gives images [s], image_id [""], locks [false],
                    // coins [0] and position 0, so the first and only image is shown unlocked.
                    val bundle = Bundle().apply {
                        val imgList = ArrayList<@JvmSuppressWildcards Any?>().apply { add(screenshot) }
                        val labelList = ArrayList<@JvmSuppressWildcards Any?>().apply { add("") }
                        val isLockList = ArrayList<@JvmSuppressWildcards Any?>().apply { add(false) }
                        val priceList = ArrayList<@JvmSuppressWildcards Any?>().apply { add(0) }
                        putSerializable("images", imgList)
                        putSerializable("image_id", labelList)
                        putSerializable("locks", isLockList)
                        putSerializable("coins", priceList)
                        putSerializable("user_id", "")
                        putInt("position", 0)
                    }
                    ARouter.getInstance().build("/user/image/detail").with(bundle).navigation()
                }
            }
            10 -> {
                val adapter = primary as GiftAdapter
                throw NullPointerException()
            }
            12 -> {
                val adapter = primary as AristocratPrivilegeAdapter
                val holder = secondary as AristocratPrivilegeAdapter.VH
                val item = adapter.items[holder.bindingAdapterPosition]
                // The placeholder entry placeholderItem is not clickable; every other row reports
                // its binding position to the listener.
                if (item != AristocratPrivilegeAdapter.placeholderItem) {
                    adapter.onItemClick?.invoke(holder.bindingAdapterPosition)
                }
            }
            13 -> {
                val adapter = primary as DecoratorDialogAdapter
                val holder = secondary as DecoratorDialogAdapter.VH
                // The listener receives the data item, not its position, while the tab adapter in
                // kind 14 reports only the position.
                adapter.onItemClick?.invoke(adapter.data[holder.bindingAdapterPosition])
            }
            14 -> {
                val adapter = primary as DecoratorDialogTabAdapter
                val holder = secondary as DecoratorDialogTabAdapter.VH
                adapter.onTabClick?.invoke(holder.bindingAdapterPosition)
            }
            15 -> {
                val adapter = primary as EmojiTextAdapter
                val holder = secondary as EmojiTextAdapter.ViewHolder
                // getItem may give null, in which case no emoji callback fires.
                val emoji = adapter.getItem(holder.layoutPosition) as EmojiTextManager.EmojiBean?
                emoji?.let {
                    adapter.onEmojiClick.invoke(it)
                }
            }
            16 -> {
                val item = primary as NoticeItemView
                val parent = secondary as FloatingScreenFragment
                // A click counts only while the go-arrow is visible and the channel id is
                // non-empty; otherwise the notice is display-only.
                if (item.binding.arrowIcon.visibility == View.VISIBLE) {
                    item.channelId?.let { channelId->
                        if (channelId.isNotEmpty()) {
                            // The source tag "public_message" is passed along so the receiver can
                            // tell this entry point apart.
                            parent.floatItemClickListener?.onItemClick(channelId, "public_message")
                        }
                    }
                }
            }
            17 -> {
                val item = primary as NoticeItemView
                val parent = secondary as PartyRoomFragment
                if (item.binding.arrowIcon.visibility == View.VISIBLE) {
                    item.channelId?.let { channelId->
                        if (channelId.isNotEmpty()) {
                            // Unlike kind 16, this branch logs the float click itself and jumps to
                            // the room directly through the party fragment.
                            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickFloat)
                            parent.jumpToLiveRoom(channelId, "public_message")
                        }
                    }
                }
            }
            18 -> {
                val widget = primary as PartyUserInfoWidget
                val viewModel = secondary as PartyRoomPatternViewModel
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickAnchorAvatar)
                // Nothing happens if the room info or broadcaster info is missing; otherwise the
                // broadcaster is wrapped as a link user and passed with its id and the fixed code
                // 3.
                widget.roomInfo?.broadcasterInfo?.let { broadcasterUserInfo->
                    val broadcaster = LiveRoomMsgLinkDataUser(broadcasterUserInfo)
                    viewModel.onUserClick?.invoke(broadcaster.userId, 3, broadcaster)
                }
            }
            19 -> {
                val fragment = primary as ConversationDialog
                val innerId = secondary as String
                // The transfer target falls back in order: guild uid, then guild user id, then the
                // id passed in; for example, with no guild info at all, innerId is used.
                val startId = LiveUserExtraInfoModel.extraInfo?.broadcasterGuildInfoResp?.guildUid
                    ?: LiveUserExtraInfoModel.extraInfo?.broadcasterGuildInfoResp?.guildUserId ?: innerId
                AnchorWalletCharmActivityV2.startWithTransferUserId(fragment.requireContext(), startId)
            }
            20 -> {
                val adapter = primary as PersonalImgAdapter
                val holder = secondary as PersonalImgAdapter.ViewHolder
                adapter.onItemAction.invoke(holder.layoutPosition)
            }
            21 -> {
                val clickView = primary as TextView
                val dialog = secondary as ImproveBankInfoTipDialog
                // The conversation starts with the dialog's user id and subtitle, using the
                // clicked view's context, and the tip dialog closes afterwards.
                ConversationActivity.startConversation(clickView.context, dialog.userId, dialog.subtitle)
                dialog.dismiss()
            }
            22 -> {
                val dialog = primary as PersonalServiceInfoDialog
                val anchor = secondary as View
                LiveLogHelper.getInstance().logEvent(LiveLogType.ClickJoinWhatsApp)
                // The dialog is dismissed and its callback told true before the external link
                // opens, so the callback runs even if the launch fails.
                dialog.dismiss()
                dialog.onDismissCallback?.invoke(true)
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(dialog.agentService.whatsappLink)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    anchor.context.startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            23 -> {
                val dialog = primary as PersonalServiceInfoDialog
                val anchor = secondary as TextView
                dialog.dismiss()
                // The first element of the block list is checked for the agent's user id; a
                // blocked agent gets only a toast and no conversation.
                if (IMDisableManager.blockListFlow.replayCache[0].contains(dialog.agentService.userId)) {
                    // toast with the localized text for this key
                    StaticHelpers.showToast("im_prohibit_reason_block_user",
                        "getString(StringKey.im_prohibit_reason_block_user)", ToastUtils)
                } else if (dialog.showContact) {
                    // When contact display is on, a full conversation screen opens; otherwise the
                    // chat shows as a popup over the current activity.
                    ConversationActivity.startConversation(anchor.context, dialog.agentService.userId, dialog.agentService.userInfo?.nickname)
                } else {
                    val fragment = ConversationPopupDialog()
                    // The popup reads the target id and title from its arguments, so these keys
                    // must match what ConversationPopupDialog expects.
                    fragment.arguments = Bundle().apply {
                        putString("targetId", dialog.agentService.userId)
                        putString("title", dialog.agentService.userInfo?.nickname)
                    }
                    val supportFragmentManager = dialog.activity.supportFragmentManager
                    fragment.showDialog(supportFragmentManager, null)
                }
            }
            27 -> {
                val adapter = primary as LiveGiftAdapter
                val data = secondary as GiftItemBean
                // Every item on every page is visited so that exactly the items whose id matches
                // the clicked gift end up selected; for ids [3,5,7] and a click on 5, only 5 is
                // selected and 3 and 7 are cleared.
                for (list in (0 until adapter.realCount).map { adapter.getRealData(it) }) {
                    for (itemViewModel in list) {
                        if (itemViewModel.id == data.id) {
                            itemViewModel.setSelect(true)
                            FLog.info("LiveGiftAdapter", " gift.isSelect" + itemViewModel.id)
                        } else {
                            itemViewModel.setSelect(false)
                        }
                    }
                }
                // A full data-set refresh is used because selection may change on any page, not
                // just the clicked row.
                adapter.notifyDataSetChanged()
            }
            28 -> {
                val targetView = primary as EditText
                val dialog = secondary as InviteCodeDialog
                val value = targetView.text.toString()
                // The raw text is checked without trimming, so only a truly empty field shows the
                // toast and keeps the dialog open.
                if (value.isEmpty()) {
                    StaticHelpers.showToast("invite_code_empty",
                        "getString(StringKey.invite_code_empty)", ToastUtils)
                } else {
                    // The code is handed to the confirm callback before the dialog is dismissed.
                    dialog.onSubmit(value)
                    dialog.dismiss()
                }
            }
            else -> {
                val adapter = primary as ActivityRankAdapter
                val data = secondary as RankActivityLabel
            }
        }
    }
}
