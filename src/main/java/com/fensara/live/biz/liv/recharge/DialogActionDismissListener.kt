/*
 * Runs the teardown for several unrelated dialogs and objects from one
 * DialogInterface.OnDismissListener, choosing the branch by the integer kind and casting target to
 * the type that branch expects. Each owner registers the listener with its own kind;
 * DiamondRechargeDialog, for example, passes 0 in onCreate. The kind must match the target's real
 * type, or the cast in onDismiss throws. Several branches detach observers or subscriptions that
 * were attached while the dialog was showing, so shared LiveData stops updating a closed dialog.
 * Other branches log close events, complete an emitter or signal a next-task callback.
 */
package com.fensara.live.biz.liv.recharge

import android.content.DialogInterface
import androidx.lifecycle.Observer
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.logger.DurationEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ScenesEventLog
import com.fensara.live.biz.live.popup.cmd.EvlaRelPayDialog
import com.fensara.live.biz.live.popup.leaderboard.LeaderboardOptPopupDialog
import com.fensara.live.biz.live.promotion.PromotionProductDialog
import com.fensara.live.biz.live.rank.opt.LiveRankOptDelegate
import com.fensara.live.utils.upgrade.SingleApkUpgrader
import com.fensara.live.utils.upgrade.UpgradeManager
import io.reactivex.ObservableEmitter

/**
 * Dismiss listener shared by several dialogs – branch on kind, then run
 * whatever each dialog needs to tear itself down.
 */
class DialogActionDismissListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnDismissListener {

    /**
     * kind and target are fixed at construction, so a given listener instance always runs the same
     * branch.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val dlg = target as DiamondRechargeDialog
                // DiamondRechargeDialog attaches both observers with observeForever, which has no
                // lifecycle owner. They must be removed here, or the singleton LiveData keep the
                // dialog reachable and keep writing into its views.
                GoodsStrategyModel.goodsLiveData.removeObserver(dlg.goodsObserver)
                DiamondsModel.accountLiveData.removeObserver(dlg.accountObserver)
            }

            1 -> {
                val dlg = target as GiftDecoratorDialog
                // The close event is logged only when isPendingReport is false. The mic status is
                // "in_room" when VideoCallBlockManager.isCallBlocked is true and "out_room"
                // otherwise.
                if (!dlg.isPendingReport) {
                    val micStatus = if (VideoCallBlockManager.isCallBlocked) "in_room" else "out_room"
                    LiveLogHelper.getInstance().log(
                        LiveLogType.RechargeGiftClose,
                        ScenesEventLog(micStatus)
                    )
                }
            }

            2 -> {
                val dlg = target as PromotionDialog
                // This runs on every dismiss unless PromotionDialogClickListener nulled the
                // callback before starting a purchase.
                dlg.callback?.invoke()
                PromotionGoodsCountdown.lessTimeLiveData.removeObserver(
                    dlg.countdownObserverLazy.value as Observer<in Long>
                )
                dlg.buyAnimator?.end()
                // The buy click sets logged to true, so this promotion log, with false as its
                // second argument, is written only when the dialog closed without that click.
                if (!dlg.logged) {
                    LiveLogHelper.getInstance().logRechargePromotion(
                        dlg.isCoinsPromotion,
                        false,
                        dlg.scenes,
                        dlg.getExchangeText()
                    )
                }
                // Elapsed display time in milliseconds, logged on every dismiss, bought or not.
                // For example, shown at 10000 and dismissed at 13500 gives 3500.
                val duration = System.currentTimeMillis() - dlg.showStartTime
                LiveLogHelper.getInstance().log(
                    LiveLogType.RechargeCoinPromotionDuration,
                    DurationEventLog(dlg.scenes, dlg.getExchangeText(), duration)
                )
            }

            3 -> {
                val dlg = target as EvlaRelPayDialog
                // Disposes the countdown subscription and clears the field, so the dialog no
                // longer holds it.
                dlg.countdownObserver?.dispose()
                dlg.countdownObserver = null
                // If payment is required and the countdown has not finished, dismissing is treated
                // as declining, via onConfirm(false).
                if (dlg.requiresPayment && !dlg.countdownFinished) {
                    dlg.onConfirm(false)
                }
            }

            4 -> {
                // LeaderboardOptPopupDialog
                val rankOpt: LiveRankOptDelegate = (target as LeaderboardOptPopupDialog).delegate
                val owner = rankOpt.getLifecycleOwner()
                // removeObservers(owner) drops every observer registered with that owner, here on
                // six LiveData of the delegate's view model.
                rankOpt.viewModel.toastLiveData.removeObservers(owner)
                rankOpt.viewModel.decoratorLiveData.removeObservers(owner)
                rankOpt.viewModel.userRankLiveData.removeObservers(owner)
                rankOpt.viewModel.anchorRankLiveData.removeObservers(owner)
                rankOpt.viewModel.selfRankLiveData.removeObservers(owner)
                rankOpt.viewModel.loadingLiveData.removeObservers(owner)
            }

            5 -> {
                val dlg = target as PromotionProductDialog
                // This is the same shared countdown LiveData that kind 2 detaches from.
                PromotionGoodsCountdown.lessTimeLiveData.removeObserver(
                    dlg.countdownObserver
                )
            }

            // Completing the emitter tells its subscriber that the dialog has closed.
            6 -> {
                (target as ObservableEmitter<*>).onComplete()
            }

            else -> {
                // SingleApkUpgrader
                val cb: UpgradeManager.NextTaskCallBack? = (target as SingleApkUpgrader).nextTaskCallBack
                // Any kind outside 0 to 6 lands here and must wrap a SingleApkUpgrader. When its
                // callback is set, it is told that this task finished.
                cb?.onTaskFinished()
            }
        }
    }
}
