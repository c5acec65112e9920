/*
 * Loads the first-recharge offer from the common popup endpoint and keeps its extra data, jump
 * info and button text in this singleton. It also runs a once-per-second countdown on the main
 * looper that decrements the offer's remaining seconds and publishes each value. showDialog later
 * opens the offer dialog from that stored state on the current activity. After a purchase,
 * onConsumeProduct fetches the reward popup and, through showConsumeDialog, drops the stored offer
 * and shows a reward dialog, with a flag keeping it to one at a time.
 */
package com.fensara.live.biz.live.popup.recharge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.bean.JumpInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.isFinishingOrDestroyed
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.showSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FirstRechargeManager {
    @JvmField
    val instance = this

    /**
     * Only ever posted true here, after a successful offer fetch and when the reward flow starts;
     * nothing in this object sets it back to false.
     */
    val popupShowLiveData = MutableLiveData<Boolean>()

    private var jumpInfo: JumpInfo? = null

    /**
     * 按钮文案
     */
    private var buttonText: String? = null

    /**
     * 消费弹窗是否正在显示
     */
    private var consumeDialogShowing = false

    /**
     * Non-null means an offer is available, and both showDialog and the countdown read it. It is
     * cleared on a failed fetch and when the reward flow starts. Clearing it also halts the
     * countdown, because a tick with no extra does nothing and schedules no further tick.
     */
    var popupExtra: FirstRechargeTaskPopupExtra? = null

    fun hasPopupExtra(): Boolean {
        return popupExtra != null
    }

    val remainingSecondsLiveData = MutableLiveData<Long>()

    @JvmStatic
    fun getFirstRecharge() {
        // The hard cast below throws if the extra is of another type; the catch then clears
        // popupExtra and cancels the countdown, while jumpInfo and buttonText keep any earlier
        // values.
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.IO) {
                try {
                    val data = LiveApiService.getCommonPopup("first_recharge_task")
                    data.data?.takeIf { data.isSuccess() }?.also {
                        it.unpackingData()
                        popupExtra = it.unpackingExtraData as FirstRechargeTaskPopupExtra
                        jumpInfo = it.jumpInfo
                        buttonText = it.buttonText
                        popupShowLiveData.postValue(true)
                    } ?: kotlin.run {
                        // An empty or failed response cancels any pending tick, but the check
                        // below then finds none pending and schedules a new one at once.
                        handler.removeMessages(HANDLER_WHAT)
                    }
                    // Scheduling only when no tick is pending keeps repeated calls from starting
                    // parallel countdowns that would subtract more than one second per second.
                    if (!handler.hasMessages(HANDLER_WHAT)) {
                        handler.sendEmptyMessageDelayed(HANDLER_WHAT, 1000)
                    }
                } catch (e: Throwable) {
                    popupExtra = null
                    handler.removeMessages(HANDLER_WHAT)
                }
            }
        }
    }

    /**
     * 显示消费弹窗
     */
    @JvmStatic
    fun showConsumeDialog(resp: CommonPopupResp?) {
        if (StrategyManager.getInstance().isReviewPkg()) return
        // Clearing the offer first means showDialog no longer opens the purchase dialog and the
        // next countdown tick stops.
        popupExtra = null
        popupShowLiveData.postValue(true)
        // The return below leaves the whole method when the extra is missing, is of another type,
        // or has an empty reward list.
        resp?.apply {
            unpackingData()
            (unpackingExtraData as? FirstRechargeTaskPopupExtra).takeIf { !it?.rewardList.isNullOrEmpty() } ?: return
            CoroutineScope(Dispatchers.Main).launch {
                // 循环监听当前页面
                while (!consumeDialogShowing) {
                    // The loop ends when there is no current activity, when it is not a
                    // FragmentActivity, or once a dialog is shown and consumeDialogShowing turns
                    // true. A call made while a reward dialog is already up skips the loop
                    // entirely.
                    val topActivity = App.ActivityTracker.getCurrentActivity() ?: break
                    // 判断当前页面状态，不满足则等待
                    if (topActivity.isFinishingOrDestroyed()) {
                        delay(500)
                        continue
                    }
                    // 判断当前页面是否有必要的组件
                    val fm = (topActivity as? FragmentActivity)?.supportFragmentManager ?: break
                    // 显示弹窗
                    unpackingData()
                    FirstRechargeConsumeDialog().also { dialog ->
                        dialog.popupResp = this@apply
                        this@apply.unpackingData()
                        dialog.popupExtra = dialog.popupResp?.unpackingExtraData as? FirstRechargeTaskPopupExtra
                        // Resetting the flag on dismiss lets a later purchase show another reward
                        // dialog.
                        dialog.dismissListener = { consumeDialogShowing = false }
                        dialog.showSafely(fm, "first_recharge_consume")
                    }
                    consumeDialogShowing = true
                    LiveLogHelper.getInstance().logPopupShow(LiveLogType.FirstRechargegetRewardPop, listOf(LiveRoomManager.instance.currentChannelId))
                    // 上报弹窗
                    (topActivity as LifecycleOwner).lifecycleScope.launch {
                        // The report runs in the activity's lifecycle scope, so it is cancelled if
                        // that activity is destroyed first; the LifecycleOwner cast holds because
                        // topActivity is a FragmentActivity here.
                        LiveApiService.reportConsume(id, type, businessCode)
                    }
                }
            }
        }
    }

    /**
     * 查询是否存在消费弹窗
     */
    @JvmStatic
    fun onConsumeProduct() {
        if (StrategyManager.getInstance().isReviewPkg()) return
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Failures, including thrown network errors, are swallowed, so no reward dialog
                // appears.
                LiveApiService.getCommonPopup("first_recharge_task_reward").takeIf { it.isSuccess() }?.also {
                    showConsumeDialog(it.data)
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun showDialog(context: Context, type: LiveLogType?, position: Int?) {
        val extra = popupExtra
        // The dialog opens only when an offer is stored and the current activity is a
        // FragmentActivity; the event below is logged either way whenever type is given.
        if (extra != null) {
            (App.ActivityTracker.getCurrentActivity() as? FragmentActivity)?.apply {
                FirstRechargeDialog().also {
                    it.position = position
                    it.popupExtra = extra
                    it.jumpInfo = jumpInfo
                    it.source = buttonText
                    it.showSafely(supportFragmentManager, "first_recharge")
                    LiveLogHelper.getInstance().logPopupShow(LiveLogType.FirstRechargePop, listOf(LiveRoomManager.instance.currentChannelId, position))
                }
            }
        }
        type?.also { livType ->
            val map = hashMapOf<String, Any?>(
                "userId" to AccountModel.instance.getUserId(),
                "time" to System.currentTimeMillis().toString(),
            )
            LiveLogHelper.getInstance().logEvent(livType, map)
        }
    }

    /**
     * A single message code marks the countdown tick, so removeMessages and hasMessages can cancel
     * or detect a pending tick.
     */
    private const val HANDLER_WHAT = 0x100

    val handler: Handler by lazy {
        object: Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == HANDLER_WHAT) {
                    // The tick decrements in place and reschedules only if the value it read was
                    // above zero. For example, starting at 2 it publishes 1, 0 and then -1, and
                    // stops.
                    popupExtra?.remainingSeconds?.also {
                        popupExtra?.remainingSeconds = it - 1
                        if (it > 0) {
                            handler.sendEmptyMessageDelayed(HANDLER_WHAT, 1000)
                        }
                        remainingSecondsLiveData.value = popupExtra?.remainingSeconds ?: 0
                    }
                }
            }
        }
    }

    private val showDialogTask by lazy { FirstRechargeDialogTask.INSTANCE }
}
