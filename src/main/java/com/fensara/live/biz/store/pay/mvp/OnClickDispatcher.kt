/*
 * Routes a view click to one of several actions chosen by the integer type given at construction,
 * casting target to the class that action needs, so a target that does not match its type fails
 * with a ClassCastException only when clicked. Type 0 drives payment from a channel view. Types 1
 * and 4 to 8 dismiss, finish, cancel or open share screens. Types 2 and 3 copy the clicked view's
 * tag into an adapter's selection, and any other value retries loading on a LoadingPage. The
 * listener keeps no state beyond target and type.
 */
package com.fensara.live.biz.store.pay.mvp

import android.app.Dialog
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.fensara.live.app.db.migrate.UserMigrate
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.store.pay.localpayment.LocalPaymentController
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.wall.VideoTabAdapter
import com.fensara.live.biz.wall.VideoTabRedHotAdapter
import com.fensara.live.dialogs.CompensateDialog
import com.fensara.live.dialogs.DialogCusView
import com.fensara.live.dialogs.share.ShareDialog
import com.fensara.live.dialogs.share.ShareTipView
import com.fensara.live.extension.share
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.PartyPayment

import tech.renlefen.logger.LogUtils
import tech.renlefen.mgp.logger.SudLogger

import sudproxy.GameProxy

import sudloading.LoadingPage

class OnClickDispatcher(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as TPPView).run {
                // When the view has no channel selected, the click does nothing, not even the
                // selection log.
                channel?.let { channel ->
                    logPayEvent(LiveLogType.PaymentMethodSelect, channel.getPayChannel())
                    // If the strategy turns on GP migration and the chosen channel is GP, the user
                    // is sent to migration instead of paying, and neither the pay_click event nor
                    // a trace report is sent. Any other channel, or GP with migration off, goes on
                    // to purchase.
                    if (StrategyManager.getInstance().getPayStrategy().gpMigrateEnabled && TextUtils.equals(
                            this.channel.getPayChannel(),
                            "GP"
                        )
                    ) {
                        // Requires the view's context to be a FragmentActivity.
                        UserMigrate.INSTANCE.migrate(context as FragmentActivity, null)
                    } else {
                        LiveLogHelper.getInstance().logEvent("pay_click", null, this.channel.getPayChannel())
                        when (channel.getPayChannel()) {
                            "GP" -> {
                                // Both branches send the same continue and payment dialog trace
                                // and differ only in the channel name, which here is the literal
                                // GP.
                                StatHelper.getInstance().report(
                                    LogType.TppTraceEvent,
                                    PartyPayment(
                                        "continue",
                                        "payment dialog",
                                        "GP"
                                    )
                                )
                                // Every purchase detail comes from the presenter's current
                                // purchaseItem, so that item must be set before the click.
                                PurchaseManager.getInstance().purchase(
                                    presenter.activity,
                                    presenter.purchaseItem.code,
                                    presenter.purchaseItem.price,
                                    presenter.purchaseItem.payload,
                                    presenter.purchaseItem.invitationId,
                                    presenter.purchaseItem.payInfo
                                )
                            }

                            else -> {
                                StatHelper.getInstance().report(
                                    LogType.TppTraceEvent,
                                    PartyPayment(
                                        "continue",
                                        "payment dialog",
                                        this.channel.getPayChannel()
                                    )
                                )
                                LocalPaymentController.getInstance().run {
                                    // Stores the item on the shared controller instance first,
                                    // then starts payment with that item's fields and the selected
                                    // channel object.
                                    purchaseItem = presenter.purchaseItem
                                    pay(
                                        presenter.activity,
                                        presenter.purchaseItem.code,
                                        presenter.purchaseItem.payload,
                                        presenter.purchaseItem.invitationId,
                                        channel
                                    )
                                }
                            }
                        }
                    }
                }
            }

            1 -> (target as DialogCusView).dismiss()
            // The clicked view's tag must be an Int index. A view with no tag changes nothing.
            2 -> (target as VideoTabAdapter.ShowcaseWallTabVH).let { holder ->
                view.tag?.let {
                    holder.adapter.selectedIndex = it as Int
                }
            }
            // Follows the same tag rule as type 2: a null tag is ignored, and a tag that is not an
            // Int fails the cast.
            3 -> (target as VideoTabRedHotAdapter).let { adapter ->
                view.tag?.let { adapter.selectedIndex = it as Int }
            }
            4 -> (target as FragmentActivity).finish()
            5 -> (target as Dialog).cancel()
            6 -> (target as CompensateDialog).dismiss()
            7 -> share((target as ShareDialog).shareContent, ShareDialog.SHARE_TITLE)
            8 -> (target as ShareTipView).run {
                // Opens a new ShareDialog on the activity hosting the tip view, which requires the
                // context to be a FragmentActivity.
                ShareDialog().show((context as FragmentActivity).supportFragmentManager)
            }
            else -> (target as LoadingPage).run {
                val proxy = callback.proxy
                LogUtils.file("ProxySudFSTAPPImpl", "onLoadingRetry")
                SudLogger.d(GameProxy.TAG, "onLoadingRetry")
                // The loading state is reset and the old proxy released before loading again with
                // the params kept from the previous load. Only then is the failure layout hidden,
                // and INVISIBLE keeps its space in the layout.
                proxy.loadingState.reset()
                proxy.release()
                proxy.load(proxy.loadParams)
                failedLayout.run { visibility = View.INVISIBLE }
            }
        }
    }
}
