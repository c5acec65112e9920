/*
 * Queues reach items fetched for a scene and shows them one at a time on the activity, either as a
 * factory dialog or, for recharge_pop items, through ReachPromotionUtils. The lifecycle observer
 * fetches on each resume and disposes scheduled work on pause. tryShowNext pops the queue and
 * posts the item to a LiveData, and the observer of that LiveData does the showing. Each dismissal
 * goes through onDismiss into a delayed recheck. Controllers on the same activity share dismiss
 * times through the companion maps, so their items are spaced at least 2000 ms apart.
 */
package com.fensara.live.biz.live.reach

import android.app.Dialog
import android.content.DialogInterface
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.biz.live.reach.promotion.ReachPromotionUtils
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class LiveReachDialogController @JvmOverloads constructor(
    private val scene: String,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: ComponentActivity,
    private val dialogFactory: IDialogFactory
) {
    /**
     * Subscriptions of promotion pages opened for recharge_pop items; cleared only on destroy, so
     * a pause leaves them running.
     */
    private val promotionDisposables = CompositeDisposable()
    /**
     * Fetch calls and delayed checks; cleared, and so disposed, on pause and on destroy.
     */
    private val scheduleDisposables = CompositeDisposable()
    /**
     * Hands the item chosen by tryShowNext to the observer in init; LiveData delivers it on the
     * main thread and only while the owner is active.
     */
    private val reachInfoLiveData = MutableLiveData<ReachInfo?>()
    /**
     * Items waiting to be shown, in server order; replaced on each successful load and consumed
     * from the front.
     */
    protected val pendingInfos = ArrayList<ReachInfo>()
    @JvmField
    protected var enabled: Boolean = true
    /**
     * Item now showing; while it is set, tryShowNext waits, and onDismiss clears it.
     */
    private var currentInfo: ReachInfo? = null
    private var dialog: Dialog? = null

    init {
        // enabled starts true, so this always counts as a change: it leaves the controller
        // disabled and schedules a first check with no delay.
        setEnabled(false)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // add activity
                val refCount = activityRefCounts[activity] ?: 0
                // Counts live controllers on this activity so the shared entries are removed only
                // when the last one is destroyed.
                activityRefCounts[activity] = refCount + 1
                if (lastDismissTimes[activity] == null) {
                    // With -2000, the first spacing check passes, because elapsedRealtime minus
                    // -2000 is at least 2000.
                    lastDismissTimes[activity] = -2000L
                }
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
                // Shows anything already queued before a new fetch returns.
                tryShowNext()
                val disposable = if (shouldSkipFetch()) {
                    // When fetching is skipped, an already-disposed no-op is stored, so both
                    // branches add a Disposable.
                    object : Disposable {
                        override fun dispose() {

                        }

                        override fun isDisposed(): Boolean {
                            return true
                        }

                    }
                } else {
                    LiveApiService.getReach(scene, "1", object : Callback<BaseResponse<List<ReachInfo>>>() {
                        override fun onSuccess(response: BaseResponse<List<ReachInfo>>?) {
                            // Only a successful response with non-null data reaches
                            // onReachInfosLoaded; failure, null data or an error all go to
                            // onFetchFailed.
                            if (response.isSuccess() && response!!.data != null) {
                                onReachInfosLoaded(response.data!!)
                            } else {
                                onFetchFailed()
                            }
                        }

                        override fun onError(t: Throwable) {
                            onFetchFailed()
                        }
                    })
                }
                scheduleDisposables.add(disposable)
            }

            override fun onPause(owner: LifecycleOwner) {
                // Drops pending checks and the fetch; onResume calls tryShowNext again, so lost
                // checks are retried.
                scheduleDisposables.clear()
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                scheduleDisposables.clear()
                promotionDisposables.clear()
                val currentDialog = dialog
                if (currentDialog != null && currentDialog.isShowing) {
                    currentDialog.dismiss()
                }
                dialog = null

                // remove activity
                val refCount = activityRefCounts[activity]?.minus(1)
                // Entries stay while other controllers on this activity remain; at zero, both
                // shared entries for the activity are removed.
                if (refCount != null && refCount > 0) {
                    activityRefCounts[activity] = refCount
                } else if (refCount != null) {
                    // clear for this activity
                    activityRefCounts.remove(activity)
                    lastDismissTimes.remove(activity)
                }
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        reachInfoLiveData.observe(lifecycleOwner) { info ->
            if (info == null) return@observe
            // recharge_pop items open a promotion page instead of a dialog: rechargePage is used
            // first, else the pageId from pageParams.
            if (info.pageType == "recharge_pop" && info.pageUrl?.contains("recharge_pop") == true) {
                val observable = if (info.rechargePage != null) {
                    ReachPromotionUtils.open(info.rechargePage!!, activity)
                } else if (!info.pageParams.isNullOrEmpty() && info.pageParams!!.containsKey("pageId")) {
                    ReachPromotionUtils.openByKey(info.pageParams!!["pageId"]!!, activity)
                } else {
                    null
                }
                if (observable != null) {
                    onReachShown(info)
                    val disposable: Disposable = observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { e ->
                                LogUtil.getInstance().debug("reach_$scene", "recharge error: $e")
                                e.printStackTrace()
                                // dismiss
                                onDismiss()
                            }, Action { onDismiss() })
                    promotionDisposables.add(disposable)
                } else {
                    LogUtil.getInstance().debug("reach_$scene", "recharge can't handle")
                    // An item with neither source is treated as dismissed at once, so the queue
                    // keeps moving.
                    onDismiss()
                }
                return@observe
            }
            val show = dialog
            if (show != null && show.isShowing) {
                show.dismiss()
            }
            dialog = dialogFactory.createDialog(info)
            dialog?.setOnDismissListener(ReachDismissListener())
            dialog?.show()
            // Confirms the item's configId to the server once it is shown.
            onReachShown(info)
        }
    }

    private inner class ReachDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            this@LiveReachDialogController.onDismiss()
        }
    }

    /**
     * Stamps the shared dismiss time only while the activity is tracked (between its first
     * onCreate and last onDestroy), frees currentInfo and rechecks after 2000 ms, so the next item
     * appears no sooner.
     */
    fun onDismiss() {
        val timestamp = SystemClock.elapsedRealtime()
        LogUtil.getInstance().debug("reach_$scene", "onDismiss at $timestamp")
        if (lastDismissTimes.containsKey(activity)) {
            lastDismissTimes[activity] = timestamp
        }
        currentInfo = null
        scheduleCheck(2000)
    }

    private fun onReachShown(info: ReachInfo) {
        LogUtil.getInstance().debug("reach_$scene", "onShow at ${SystemClock.elapsedRealtime()}")
        LiveApiService.confirmReach(longArrayOf(info.configId))
    }

    /**
     * Gates, in order: enabled; nothing showing (only counted while the LiveData has observers);
     * owner resumed; at least 2000 ms since this activity's last dismissal.
     */
    fun tryShowNext() {
        if (!enabled) {
            // disabled
            return
        }
        if (currentInfo != null && reachInfoLiveData.hasObservers()) {
            // has shown
            return
        }
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // not resume
            return
        }

        // check time for each activity
        val lastDismissTime = lastDismissTimes[activity] ?: -2000L
        val current = SystemClock.elapsedRealtime()
        // For example, if the last dismissal was at 10000 ms and the time is now 10500, the
        // recheck runs in 2000 + 10000 - 10500 = 1500 ms.
        if (current - lastDismissTime < 2000) {
            // not 2s
            scheduleCheck(2000 + lastDismissTime - current)
            return
        }

        // get model
        val info = pendingInfos.firstOrNull()
        if (info == null) {
            // has no model
            return
        }
        // The item is removed before posting, so each item is handed out once even though delivery
        // is later.
        pendingInfos.removeAt(0)
        currentInfo = info
        reachInfoLiveData.postValue(info)
    }

    protected open fun shouldSkipFetch(): Boolean {
        return false
    }

    protected open fun onFetchFailed() {}

    protected open fun onReachInfosLoaded(list: List<ReachInfo>) {
        // Replaces the queue and leaves out the item now showing, so it is not queued again.
        pendingInfos.clear()
        for (info in list) {
            if (currentInfo == null || info.configId != currentInfo!!.configId) {
                pendingInfos.add(info)
            }
        }
        tryShowNext()
    }

    /**
     * Runs LiveReachDialogTask for this controller on the main thread after delay ms; pause and
     * destroy dispose it.
     */
    protected open fun scheduleCheck(delay: Long) {
        val disposable = AndroidSchedulers.mainThread().scheduleDirect(LiveReachDialogTask(this), delay, TimeUnit.MILLISECONDS)
        scheduleDisposables.add(disposable)
    }

    fun setEnabled(newEnabled: Boolean) {
        // Only a real change schedules a check; repeating the same value just reassigns it.
        val changed: Boolean = enabled != newEnabled
        enabled = newEnabled
        if (changed) {
            scheduleCheck(0)
        }
    }

    /**
     * Builds the dialog for one item; the controller attaches its own dismiss listener and shows
     * it.
     */
    interface IDialogFactory {
        fun createDialog(reachInfo: ReachInfo): Dialog
    }

    open class DefaultDialogFactory(private val activity: ComponentActivity) : IDialogFactory {
        override fun createDialog(reachInfo: ReachInfo): Dialog {
            return LiveReachDialog(activity, reachInfo)
        }
    }

    companion object {
        /**
         * Process-wide and keyed by activity, so all controllers on one activity share counts and
         * dismiss times.
         */
        private val activityRefCounts = HashMap<ComponentActivity, Int>()
        private val lastDismissTimes = HashMap<ComponentActivity, Long>()
    }
}
