/*
 * A single `View.OnClickListener` that carries many unrelated click behaviours: closing dialogs
 * and activities, hiding the keyboard, opening ranking web pages, selecting tabs, starting a
 * purchase and sharing. The `target` object is stored at construction and only cast when the click
 * arrives, so a wrong pairing fails at click time rather than when the listener is built. Several
 * branches read the process-wide `LiveStrategyModel.rankingUrl` and do nothing when it is null.
 * Any `action` outside 0 to 25, including 26 and negative values, reaches the `else` branch and is
 * handled as a share tip.
 */
package com.fensara.live.biz.live.game.views

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.fensara.live.app.db.migrate.UserMigrate
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.live.image.ImageViewerActivity
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.pattern.SingleLivePatternView
import com.fensara.live.biz.live.popup.follow.InduceFollowDialog
import com.fensara.live.biz.live.popup.gift.GiftGalleryDialog
import com.fensara.live.biz.live.popup.gift.free.FreeGiftRankPopupDialog
import com.fensara.live.biz.live.popup.gift.free.FreeGiftRankRulePopupDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftTabAdapter
import com.fensara.live.biz.live.popup.invite.InviteCodeDialog
import com.fensara.live.biz.live.popup.invite.InviteUserInfoDialog
import com.fensara.live.biz.live.popup.leaderboard.LeaderboardOptPopupDialog
import com.fensara.live.biz.live.popup.userinfo.widget.GiftCard
import com.fensara.live.biz.live.promotion.PromotionConsumeDialog
import com.fensara.live.biz.live.rank.opt.LiveRankOptActivity
import com.fensara.live.biz.live.rank.opt.LiveRankOptDelegate
import com.fensara.live.biz.live.reach.promotion.ReachPromotionDialog
import com.fensara.live.biz.live.userreward.ExistingUserRewardDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.biz.store.pay.localpayment.LocalPaymentController
import com.fensara.live.biz.store.pay.mvp.TPPView
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.wall.VideoTabAdapter
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.dialogs.CompensateDialog
import com.fensara.live.dialogs.DialogCusView
import com.fensara.live.dialogs.share.ShareDialog
import com.fensara.live.dialogs.share.ShareTipView
import com.fensara.live.extension.copyToClipboard
import com.fensara.live.utils.findActivity
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.PartyPayment

/**
 * The action value picks the branch, and target must be of the type that branch casts to, or the
 * click throws ClassCastException.
 */
class ViewClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as GameRuleDialog).cancel()
            // The listener is optional; when `onGameWidgetClickListener` is null the click is
            // silently ignored.
            1 -> (target as InputGameToolBarWidget).let {
                it.onGameWidgetClickListener?.onGameWidgetClick()
            }
            2 -> (target as ImageViewerActivity).onBackPressed()
            3 -> (target as SingleLivePatternView).let {
                // The keyboard is hidden only while the toolbar reports it active; otherwise the
                // tap does nothing.
                if (it.binding.inputToolBar.keyboardActive) {
                    KeyboardHelper.hideKeyboard(it.binding.inputToolBar.binding.input)
                }
            }
            4 -> (target as GiftCard).let {
                // The gallery opens only for a non-empty gift list, so an empty list leaves the
                // click without effect.
                it.getGiftList().takeIf { it.isNotEmpty() }?.let { giftList ->
                    GiftGalleryDialog(
                        it.context,
                        giftList
                    ).show()
                }
            }
            5 -> (target as TextView).let { textView ->
                findActivity(textView.context)?.let {
                    LiveStrategyModel.rankingUrl?.let { url ->
                        LiveLogHelper.getInstance()
                            .logEvent(LiveLogType.RankingHistoryButtonEntrance)
                        HtmlWebViewAtyHolder.openWebView(it, "", url)
                    }
                }
            }
            6 -> (target as InduceFollowDialog).apply {
                followRelay.accept(true)
            }
            7 -> (target as FreeGiftRankPopupDialog).dismiss()
            8 -> (target as FreeGiftRankRulePopupDialog).apply {
                dismiss()
            }
            9 -> (target as GiftTabAdapter.ShowcaseWallTabVH).let { vh ->
                v.tag?.also {
                    // The tag must be an `Int` position, or the cast throws. The selection is
                    // stored before `notifyDataSetChanged` so the rebind sees the new position,
                    // and the listener is then given that same stored position. A null tag skips
                    // all three steps.
                    vh.parent.selectedPosition = v.tag as Int
                    vh.parent.selfAdapter.notifyDataSetChanged()
                    vh.parent.itemClickListener?.onItemClick(vh.parent.selectedPosition)
                }
            }
            10 -> (target as InviteCodeDialog).apply {
                dismiss()
            }
            11 -> (target as InviteUserInfoDialog).apply {
                dismiss()
            }
            12 -> (target as LeaderboardOptPopupDialog).let {
                // Unlike action 5, an empty URL is also rejected here, and the log call follows
                // the page opening.
                LiveStrategyModel.rankingUrl?.also { url ->
                    if (!TextUtils.isEmpty(url)) {
                        HtmlWebViewAtyHolder.openWebView(it.context, "", url)
                        LiveLogHelper.getInstance()
                            .logEvent(LiveLogType.RankingNormalHalfEntrance)
                    }
                }
            }
            13 -> (target as PromotionConsumeDialog).let {
                it.dismiss()
            }
            14 -> (target as LiveRankOptActivity).onBackPressed()
            15 -> (target as LiveRankOptDelegate).let {
                // The page is opened with an explicit `Intent` that carries the URL under the
                // extra key "url". The entrance event is logged only after `startActivity` has
                // been called.
                LiveStrategyModel.rankingUrl?.let { url ->
                    Intent(
                        it.getActivity(), HtmlWebViewActivity::class.java
                    ).apply {
                        putExtra("url", url)
                        it.getActivity().startActivity(this)
                        LiveLogHelper.getInstance().logEvent(LiveLogType.RankingNormalEntrance)
                    }
                }
            }
            16 -> (target as ReachPromotionDialog).cancel()
            17 -> (target as ExistingUserRewardDialog).apply {
                // The dialog's own `source` is passed on with the fixed string
                // "version_upgrade_pop".
                OpenLiveRoomUtil.startLiveRoom(
                    source, "version_upgrade_pop", null
                )
            }
            18 -> (target as TPPView).let {
                // With no selected channel the whole payment path is skipped.
                it.selectedChannel?.also { channel ->
                    it.logPaymentMethod(
                        LiveLogType.PaymentMethodSelect,
                        channel.payChannel
                    )
                    // When migration is enabled and the channel is "GP", the migrate flow is shown
                    // and `return` leaves `onClick`. In that case neither the pay_click log nor
                    // any purchase runs. The cast requires the view's context to be a
                    // `FragmentActivity`.
                    if (StrategyManager.getInstance().strategy.migrateEnabled && TextUtils.equals(it.selectedChannel.payChannel, "GP")) {
                        UserMigrate.showMigrate(it.context as FragmentActivity, null)
                        return
                    }
                    LiveLogHelper.getInstance().logPayClick("pay_click", null, it.selectedChannel.payChannel)
                    it.presenter.apply {
                        // Both routes log the same `TppTraceEvent`. Non-"GP" channels create an
                        // order through `LocalPaymentController`, while "GP" goes to
                        // `PurchaseManager`, which also receives `price` and `presentInCoin`. A
                        // null `item.code` throws `NullPointerException` in either route.
                        if (channel.payChannel != "GP") {
                            StatHelper.getInstance().log(LogType.TppTraceEvent, PartyPayment("continue", "payment dialog", channel.payChannel ))
                            // The shared controller instance is given the item before
                            // `createOrder` is called with the same item's fields.
                            LocalPaymentController.instance.purchaseItem = item
                            LocalPaymentController.instance.createOrder(
                                activity,
                                item.code!!,
                                item.bonusEnabled,
                                item.invitationId,
                                channel
                            )
                        } else {
                            StatHelper.getInstance().log(LogType.TppTraceEvent, PartyPayment("continue", "payment dialog", channel.payChannel ))
                            PurchaseManager.getInstance().launchPurchase(
                                activity,
                                item.code!!,
                                item.price,
                                item.bonusEnabled,
                                item.invitationId,
                                item.presentInCoin
                            )
                        }
                    }
                }
            }
            19 -> (target as DialogCusView).dismiss()
            20 -> (target as VideoTabAdapter.ShowcaseWallTabVH).let { vh ->
                v.tag?.also {
                    // Compared with action 9, this branch has no item listener and calls
                    // `notifyDataSetChanged` on the parent directly.
                    vh.parent.selectedPosition = v.tag as Int
                    vh.parent.notifyDataSetChanged()
                }
            }
            21 -> (target as VideoTabAdapter).let { vh ->
                v.tag?.also {
                    // Only `selectedPosition` is updated here; this branch does not call
                    // `notifyDataSetChanged`.
                    vh.selectedPosition = v.tag as Int
                }
            }
            22 -> (target as ComponentActivity).finish()
            // This branch accepts any `Dialog`, not one specific subclass.
            23 -> (target as Dialog).run { cancel() }
            24 -> (target as CompensateDialog).apply {
                dismiss()
            }
            25 -> (target as ShareDialog).let {
                // When `sugarData` is null, an empty string is copied instead.
                copyToClipboard(it.requireContext(), ShareDialog.sugarData ?: "")
            }
            else -> {
                (target as ShareTipView).apply {
                    // A new `ShareDialog` is shown through the tip view's context, which must be a
                    // `FragmentActivity` or the cast throws.
                    ShareDialog().show((context as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }
}
