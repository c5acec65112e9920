/*
 * Decides whether the recharge pendant PromotionView is visible. update() hides the view when the
 * strategy marks a review package, when ready is false, or when dismissed is true; otherwise it
 * only clears its subscription set. The controller supplies items and sets ready, and resume
 * reruns update while pause and destroy clear subscriptions. ShowCountdownHandler turns each tick
 * into the time left before expiry, passes it to the view, and re-evaluates once that time is
 * past.
 */
package com.fensara.live.biz.live.reach.promotion

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fensara.live.base.bindingadapter.isVisibleOrGone
import com.fensara.live.biz.live.RechargePageData
import com.fensara.live.biz.live.widget.PromotionView
import com.fensara.live.biz.strategy.StrategyManager
import io.reactivex.disposables.CompositeDisposable

//直播间内充值入口的辅助类
class ReachPromotionHelper(
    private val promotionView: PromotionView,
    lifecycleOwner: LifecycleOwner
) {

    //为false时界面上不显示充值挂件
    var ready: Boolean = false
    //为true时界面上不显示充值挂件
    var dismissed: Boolean = false
    //充值优惠的数据
    var items = ArrayList<RechargePageData>()
    /**
     * Cleared on pause, on destroy and at the end of each update that passes all checks.
     */
    private val disposables = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                disposables.clear()
            }

            // Re-evaluating on resume picks up changes to the strategy, ready or dismissed made
            // while paused.
            override fun onResume(owner: LifecycleOwner) {
                update()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposables.clear()
            }
        })
    }

    //刷新界面上的充值挂件
    fun update() {
        // Checks run in order: strategy, then ready, then dismissed. The first match hides the
        // view and returns.
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            //如果策略隐藏了充值相关的配置
            promotionView.isVisibleOrGone = false
            return
        }

        if (!ready) { //尚未就绪，不显示挂件
            promotionView.isVisibleOrGone = false
            return
        }

        if (dismissed) { //已关闭，不显示挂件
            promotionView.isVisibleOrGone = false
            return
        }

        // Reaching this line means all three checks passed. The view's visibility is left as it
        // was.
        disposables.clear()
    }

    private object ShowDialogHandler :
        Function1<Dialog, Unit> {
        override fun invoke(p1: Dialog) {
        }
    }

    private object ShowErrorHandler :
        Function1<Throwable?, Unit> {
        override fun invoke(p1: Throwable?) {
        }
    }

    private class ShowCountdownHandler(
        private val data: RechargePageData,
        private val helper: ReachPromotionHelper
    ) : Function1<Long, Unit> {
        override fun invoke(p1: Long) {
            // Needs a non-null expireTime. For example, an expireTime 10,000 ms ahead gives a
            // delta of 10000, which turns negative once that moment passes.
            val delta = data.expireTime!! - System.currentTimeMillis()
            helper.promotionView.setCountdown(delta)
            // Once the time is past, update decides the pendant's visibility again.
            if (delta < 0) {
                helper.update()
            }
        }
    }
}
