/*
 * Runs one of many deferred actions picked by an integer tag. Each tag casts the same target to a
 * different type and works on that object's state. The actions include timing an effect that has
 * finished, loading the next page of a ranked list, flushing batched gift sends, following a
 * redirect route, showing recharge dialogs, running a startup task and tearing down views. The
 * cast is unchecked, so whoever builds the runnable must pair tag and target correctly; a wrong
 * pair throws ClassCastException when it runs. Any tag not listed disposes the target as a
 * MainThreadDisposable.
 */
package com.fensara.live.biz.live.manager

import com.mingu.live.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import com.galderen.base.FLog
import com.fensara.live.app.RouterHelper
import com.fensara.live.biz.live.GetFreeGiftRankReq
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveShowEffectTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.popup.game.LiveGameDialog
import com.fensara.live.biz.live.popup.gift.free.FetchDataCallback
import com.fensara.live.biz.live.popup.gift.free.FreeGiftRankPopupDialog
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.rank.opt.LiveRankOptDelegate
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.vapplayer.AnimView
import com.fensara.live.biz.reader.mvp.ReaderActivity
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.dialogs.input.BottomSheetInputDialog
import com.fensara.live.framework.start.Task
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.LogServer
import com.uber.autodispose.android.internal.MainThreadDisposable
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap

/**
 * Runs one of several deferred actions on [target], selected by [tag].
 */
class DispatchRunnable(
    val target: Any,
    val tag: Int
) : Runnable {
    override fun run() {
        when (tag) {
            1 -> {
                val svgPlayQueueManager = target as SvgPlayQueueManager
                // Marks the queue idle and clears the start time, keeping the old value for the
                // duration. The duration uses elapsedRealtime, so the start time must come from
                // the same clock. For example, a start of 10000 and a current time of 12500 log
                // 2500.
                svgPlayQueueManager.idle = true
                val now = svgPlayQueueManager.startTimeMillis
                svgPlayQueueManager.startTimeMillis = 0L
                // Tags the log "enter" when the current bean auto-played, otherwise "gift";
                // currentBean must be non-null or the !! throws.
                LiveLogHelper.getInstance().logTrace(
                    TraceLogType.ShowEffectTotal,
                    LiveShowEffectTraceLog(
                        0,
                        null,
                        SystemClock.elapsedRealtime() - now,
                        if (svgPlayQueueManager.currentBean!!.autoPlay) "enter" else "gift"
                    )
                )
            }
            7 -> {
                val rankLayoutManager = target as LiveRankOptDelegate
                // Loads more only when the final item is visible. With 20 items, a last visible
                // position of 18 is below 19 and returns, while 19 goes on.
                val lastVisibleItemPosition = rankLayoutManager.rankLayoutManager.findLastVisibleItemPosition()
                val adapter = rankLayoutManager.getCurrentAdapter()
                if (lastVisibleItemPosition < rankLayoutManager.rankLayoutManager.itemCount - 1) {
                    return
                }
                // END means there are no more pages and LOADING means a request is already in
                // flight, so both return to avoid a duplicate fetch.
                val loadMoreStatus = adapter.getLoadMoreStatus()
                if (loadMoreStatus == BaseEmptyAdapter.LoadMoreStatus.END) {
                    return
                }
                val loadingStatus = BaseEmptyAdapter.LoadMoreStatus.LOADING
                if (loadMoreStatus == loadingStatus) {
                    return
                }
                val viewModel = rankLayoutManager.viewModel
                // Marks the fetch as a follow-up page rather than the first load.
                viewModel.initialLoad = false
                // A rankType of 1 pages user ranks; any other value pages anchor ranks.
                if (viewModel.rankType == 1) {
                    viewModel.fetchUserRankPage()
                } else {
                    viewModel.fetchAnchorRankPage()
                }
                // Setting LOADING right after the fetch makes later scroll callbacks return early
                // until the status changes elsewhere.
                rankLayoutManager.getCurrentAdapter().setLoadMoreStatus(loadingStatus)
            }
            10 -> {
                // The message is forced non-null, so a response without msg throws here.
                ToastUtils.showToast((target as BaseResponse<*>).msg!!)
            }
            12 -> {
                val linkRechargeManager = target as LinkRechargeManager
                // Dismisses and drops the loading dialog only when it is on screen; a dialog that
                // exists but is hidden stays referenced.
                if (linkRechargeManager.loadingDialog != null && linkRechargeManager.loadingDialog!!.isShowing()) {
                    linkRechargeManager.loadingDialog!!.dismissDialog()
                    linkRechargeManager.loadingDialog = null
                }
                ToastUtils.show(
                    StringsModel.getInstance().lookup(
                        "link_invalid"
                    )
                )
            }
            13 -> {
                val htmlWebViewAtyHolder = target as HtmlWebViewAtyHolder
                // Opens the recharge dialog over the web holder's activity with its callback, and
                // passes "click_game" as the source.
                RechargeDialogHolder.showRechargeDialog(
                    htmlWebViewAtyHolder.mActivity,
                    false,
                    htmlWebViewAtyHolder.rechargeCallback,
                    null,
                    false,
                    "click_game"
                )
            }
            14 -> {
                val loadingDialog = target as LoadingDialog
                val view = loadingDialog.view
                // Asks for a new layout only while the dialog has a view and is showing.
                if (view != null && loadingDialog.dialog != null && loadingDialog.dialog!!.isShowing()) {
                    view.requestLayout()
                }
            }
            15 -> {
                val bottomSheetInputDialog = target as BottomSheetInputDialog
                val editText = bottomSheetInputDialog.binding.inputField
                FLog.show("InputDialog", "show input")
                // Shows the keyboard for the input field, then moves the cursor after the last
                // character of any existing text.
                bottomSheetInputDialog.inputMethodManager.showSoftInput(editText, 0)
                editText.setSelection(editText.getText().length)
            }
            16 -> {
                val task = target as Task
                // The priority is set on whatever thread runs this runnable and stays on that
                // thread after the task ends.
                Process.setThreadPriority(task.threadPriority)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The state goes to 1 before execute and to 2 after it, and only execute is timed.
                // If execute throws, the state stays 1 and the completion notice and recycle are
                // skipped.
                task.state = 1
                task.execute()
                task.state = 2
                task.setExecuteTime(SystemClock.elapsedRealtime() - elapsedRealtime)
                task.notifyCompleted()
                task.recycle()
            }
            17 -> {
                val logServer = target as LogServer
                // Clears the scheduled flag before flushing, so another flush can be scheduled
                // even if this one fails. Errors from flush are printed and not rethrown.
                logServer.flushScheduled = false
                try {
                    logServer.flush()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            0 -> {
                val liveRoomGiftSendManager = target as LiveRoomGiftSendManager
                // Clears the flag so the next send can schedule a new batch check.
                liveRoomGiftSendManager.checkScheduled = false
                // The batch start time is held in a LongRef and handed to the callback.
                val startTimeRef = Ref.LongRef()
                startTimeRef.element = System.currentTimeMillis()
                LogUtil.getInstance()
                    .error(
                        "LiveRoomGiftSendManager",
                        "postBatchSendGif=" + liveRoomGiftSendManager.pendingReqs
                    )
                LiveApiService.postBatchSendGift(
                    liveRoomGiftSendManager.pendingReqs,
                    DelayCheckPendingGiftCallback(startTimeRef)
                )
                // The pending list is emptied after the call is made.
                liveRoomGiftSendManager.pendingReqs.clear()
                val sendGiftReq = liveRoomGiftSendManager.pendingReq
                // A request still in a combo keeps its running total. Its amount is folded into
                // lastCount and reset, then it is queued as the only pending entry. For example,
                // lastCount 5 and amount 3 become lastCount 8 and amount 0.
                if (sendGiftReq != null && sendGiftReq.comboState) {
                    sendGiftReq.lastCount = sendGiftReq.lastCount + sendGiftReq.amount
                    sendGiftReq.amount = 0L
                    liveRoomGiftSendManager.pendingReqs.add(sendGiftReq)
                }
            }
            2 -> {
                val liveGameDialog = target as LiveGameDialog
                // Records the free ticket as used whatever the host is; the banner updates only
                // when the host is a LiveRoomActivity with a non-null patternViewModel.
                SharedPreferenceUtil.putBoolean(LuckyTicketViewModel.getUsedFreeTicketKey(), true)
                val context = liveGameDialog.hostContext
                if (context is LiveRoomActivity) {
                    context.patternViewModel?.setNewUser(R.drawable.free_lucky_spin, true) {}
                }
            }
            11 -> {
                val readerActivity = target as ReaderActivity
                FLog.log("WebReaderFragment", "finish, redirect to route=" + readerActivity.redirectRoute)
                val route = readerActivity.redirectRoute
                // The scheme checks are case-sensitive, and routes that match none of the three
                // branches are ignored. A web URL opens through /reader/open with the url and ims
                // "0".
                if (!route.isNullOrEmpty()) {
                    if (route.startsWith("http://", false) || route.startsWith("https://", false)) {
                        ARouter.getInstance().build("/reader/open").withString("url", route).withString("ims", "0")
                            .navigation()
                    } else if (route.startsWith("intent://", false)) {
                        try {
                            // The parsed intent is made browsable, and its component and selector
                            // are cleared so that intent filters choose the receiver. The four URI
                            // grant flags are removed, so no URI permission is passed on. Parse or
                            // launch errors are logged and swallowed.
                            val intent = Intent.parseUri(route, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                            RouterHelper.openIntent(intent)
                        } catch (e: Exception) {
                            FLog.error("RouterHelper", e.message, e)
                        }
                    } else if (route.startsWith("/", false)) {
                        // An in-app path is routed with its query parameters as string extras, and
                        // empty values are skipped. For example, "/live/room?id=7&src=" goes to
                        // /live/room with only id=7.
                        val path = Uri.parse(route).path ?: ""
                        val postcard = ARouter.getInstance().build(path)
                        val uri = Uri.parse(route)
                        val params = LinkedHashMap<String, String>()
                        for (name in uri.queryParameterNames) {
                            val value = uri.getQueryParameter(name)
                            if (!value.isNullOrEmpty()) {
                                params[name] = value
                            }
                        }
                        if (params.isNotEmpty()) {
                            for ((key, value) in params) {
                                postcard.withString(key, value)
                            }
                        }
                        postcard.navigation()
                    }
                }
            }
            3 -> {
                val freeGiftRankPopupDialog = target as FreeGiftRankPopupDialog
                val lastVisibleItemPosition =
                    freeGiftRankPopupDialog.layoutManager.findLastVisibleItemPosition()
                val adapter = freeGiftRankPopupDialog.rankAdapter
                // Uses the same end-of-list, END and LOADING guards as the rank list above.
                if (lastVisibleItemPosition < freeGiftRankPopupDialog.layoutManager.itemCount - 1) {
                    return
                }
                val loadMoreStatus = adapter.getLoadMoreStatus()
                if (loadMoreStatus == BaseEmptyAdapter.LoadMoreStatus.END) {
                    return
                }
                val loadingStatus = BaseEmptyAdapter.LoadMoreStatus.LOADING
                if (loadMoreStatus == loadingStatus) {
                    return
                }
                // Asks for the page after the current tab's last loaded page. pageInfos must hold
                // an entry for currentTab or the !! throws. The callback is given the tab at
                // request time.
                val currentTab = freeGiftRankPopupDialog.currentTab
                val pageInfo: FreeGiftRankPopupDialog.PageInfo =
                    freeGiftRankPopupDialog.pageInfos
                        .get(currentTab)!!
                LiveApiService.getFreeGiftRank(
                    GetFreeGiftRankReq(
                        freeGiftRankPopupDialog.roomId,
                        currentTab,
                        pageInfo.page + 1
                    ),
                    FetchDataCallback(freeGiftRankPopupDialog, currentTab)
                )
                freeGiftRankPopupDialog.rankAdapter.setLoadMoreStatus(loadingStatus)
            }
            4 -> {
                val comboLayout = target as ComboLayout
                // Hides the combo view first, then tells the listener, if one is set, that the
                // delay is over.
                comboLayout.hide()
                val comboDelayListener = comboLayout.comboDelayListener
                comboDelayListener?.onDelayEnd()
            }
            6 -> {
                val giftPanelPopupDialog2 = target as GiftPanelPopupDialog2
                // Mirrors the batch flush above, except that no request is sent when nothing is
                // pending; the combo carry-over is the same.
                giftPanelPopupDialog2.postPending = false
                val startTimeRef = Ref.LongRef()
                startTimeRef.element = System.currentTimeMillis()
                LogUtil.getInstance()
                    .error(
                        "GiftPanelPopupDialog2",
                        "postBatchSendGif=" + giftPanelPopupDialog2.pendingGifts
                    )
                if (!giftPanelPopupDialog2.pendingGifts.isEmpty()) {
                    LiveApiService.postBatchSendGift(
                        giftPanelPopupDialog2.pendingGifts,
                        DelayCheckPendingGiftCallback(startTimeRef)
                    )
                }
                giftPanelPopupDialog2.pendingGifts.clear()
                val sendGiftReq = giftPanelPopupDialog2.currentGiftReq
                if (sendGiftReq != null && sendGiftReq.comboState) {
                    sendGiftReq.lastCount = sendGiftReq.lastCount + sendGiftReq.amount
                    sendGiftReq.amount = 0L
                    giftPanelPopupDialog2.pendingGifts.add(sendGiftReq)
                }
            }
            8 -> {
                // The target must be an Activity here; "click_home" is passed as the source.
                RechargeDialogHolder
                    .showRechargeDialog(target as Activity, false, "click_home")
            }
            9 -> {
                val animView = target as AnimView
                // Removes the texture listener before dropping the view reference and child views,
                // so the discarded texture view no longer calls back into this AnimView.
                if (animView.textureView != null) {
                    animView.textureView!!.surfaceTextureListener = null
                }
                animView.textureView = null
                animView.removeAllViews()
            }
            else -> (target as MainThreadDisposable).dispose()
        }
    }
}
