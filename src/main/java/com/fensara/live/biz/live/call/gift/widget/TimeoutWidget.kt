/*
 * Shows a recharge banner with a per-second countdown when a gift call's remaining time drops to a
 * threshold. show() observes timeout updates and adds the free call time left to the balance
 * estimate. It then shows the banner at once, or schedules delayedTask on the main-thread handler
 * for when the total will reach refreshThreshold, hiding any banner meanwhile. showLeftTimeBanner
 * builds the banner once and reuses it, then restarts a one-second interval that rewrites the tip
 * on each tick. release() stops both the countdown and any pending task.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.live.LiveCallTimeout
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.strings.StringsHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.max

class TimeoutWidget(activity: AppCompatActivity, callVM: GiftCallVM, val container: ViewGroup) :
    BaseGiftCallWidget(activity, callVM) {
    /**
     * Set on the first banner build and kept, so later calls only toggle its visibility;
     * leftTimeTip points into it.
     */
    var bannerView: View? = null
    var leftTimeTip: TextView? = null
    /**
     * Holds the running countdown so that a new countdown or release() can cancel it.
     */
    var countdownDisposable: Disposable? = null

    /**
     * Seconds left at or below which the banner is shown; delayedTask also uses it as the
     * countdown length.
     */
    val refreshThreshold = 60L

    override fun show() {
        observe(
            GiftCallManager.timeoutLiveData,
            Observer { data: LiveCallTimeout ->
                if (callVM.callStartTime == null) {
                    // The first update marks the call start, so free time is measured from here on
                    // the elapsedRealtime clock, which wall-clock changes do not move.
                    callVM.callStartTime = SystemClock.elapsedRealtime()
                }

                val startTime = callVM.callStartTime
                val remaining = if (startTime != null) {
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    // Free time left in ms is the ticket's callDuration times 1000 minus elapsed,
                    // clamped at 0; e.g. 120 after 45 000 ms gives 75 000. A missing room or
                    // ticket counts as 0.
                    max((GiftCallConnectManager.currentRoom?.callTicket?.callDuration ?: 0) * 1000L - elapsed, 0L)
                } else {
                    // without a start time the free time is unlimited
                    Long.MAX_VALUE
                }
                val freeTimeLess = remaining / 1000
                // Total seconds left is the balance estimate plus free seconds; e.g. estimateTime
                // 30 plus 75 free gives 105.
                val lessTime = data.estimateTime + freeTimeLess
                GiftCallManager.log("free time less $freeTimeLess")
                GiftCallManager.log("balance time less ${data.estimateTime}")
                GiftCallManager.log("on timeout update : less $lessTime")
                // Drops any earlier scheduled banner, so only the latest update decides when the
                // banner appears.
                handler.removeCallbacks(delayedTask)
                if (lessTime <= refreshThreshold) {
                    showLeftTimeBanner(lessTime)
                }  else {
                    // Schedules the banner for when the total reaches the threshold; with 105 s
                    // left it fires after 1000 * (105 - 60) = 45 000 ms.
                    handler.postDelayed(delayedTask, 1000 * (lessTime - refreshThreshold))
                    bannerView?.apply {
                        setVisibleOrGone(false)
                        // The countdown is stopped only while a banner exists.
                        countdownDisposable?.dispose()
                    }
                }
            }
        )
    }

    fun showLeftTimeBanner(lessTime: Long) {
        if (bannerView != null) {
            bannerView?.setVisibleOrGone(true)
        } else {
            // Passing container as root attaches the layout to it and returns container itself, so
            // view, and later bannerView, refer to container.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.metulive_view_gift_call_diamonds_not_enough, container)
            leftTimeTip = view.findViewById(R.id.left_time_tip)
            val rechargeBtn = view.findViewById<TextView>(R.id.recharge)
            rechargeBtn.setOnClickListener {
                RechargeDialogHolder.show2(activity, false, "left_time_tip")
            }
            view.findViewById<TextView>(R.id.coin_not_enough).text = StringsHelper.get("diamonds_not_enough")
            rechargeBtn.text = StringsHelper.get("recharge")

            // close
            view.findViewById<AppCompatImageView>(R.id.coin_close).apply {
                background = DrawableMachine.loadBitmapDrawable("_close_chat.png")
                setOnClickListener {
                    // Closing only hides the view; bannerView stays set, so the next
                    // showLeftTimeBanner makes it visible again.
                    view.setVisibleOrGone(false)
                }
            }
            rechargeBtn.background =
                DrawableMachine.createRoundedDrawable(
                    activity,
                    activity.getColor(R.color.color_primary), 17)
            view.findViewById<View>(R.id.panel).background =
                DrawableMachine.createRoundedDrawable(
                    activity,
                    Color.parseColor("#F7F5F9"), 10)
            // Starts shifted up by dimen_78dp and slides into place over 300 ms; this happens only
            // on the first build.
            view.translationY = -activity.resources.getDimension(R.dimen.dimen_78dp)
            view.animate().translationY(0f).setDuration(300).start()
            leftTimeTip?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.coin_icon)
                .setImageResource(R.drawable.ic_live_diamonds)

            bannerView = view
        }

        // Cancels a previous countdown so that two intervals never write the tip at once.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }
        // Emits 0, 1, 2 and so on once a second and stops after lessTime items; the tip shows
        // lessTime minus the tick, so a value of 60 reads 60 down to 1. Ticks are delivered on the
        // main thread because they set view text.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(lessTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Storing the disposable here lets release() and the next countdown cancel
                    // this one.
                    countdownDisposable = d
                }

                override fun onNext(t: Any){
                    val time = t as Long
                    val tip = StringsHelper.get("left_time_tip").format("${lessTime - time}")
                    leftTimeTip?.text = tip
                }

                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                }
            })
    }

    /**
     * Both steps are needed: the pending task would otherwise show the banner again later, and the
     * interval would keep writing the tip.
     */
    override fun release() {
        countdownDisposable?.dispose()
        handler.removeCallbacks(delayedTask)
    }

    // shows the countdown once the remaining time reaches the threshold
    val delayedTask: Runnable = Runnable {
        // Runs when the total is expected to have reached refreshThreshold, so the countdown
        // starts from that value instead of a fresh estimate.
        showLeftTimeBanner(refreshThreshold)
    }

    /**
     * Bound to the main looper, so delayedTask runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
}
